// Stand-in for the CMB payment SDK: the fields of a payment request.
package cmbapi;

public class CMBRequest {
  public String requestData;
  public String CMBH5Url;
  public String CMBJumpAppUrl;
  public String method;
  public boolean isShowNavigationBar;
}
