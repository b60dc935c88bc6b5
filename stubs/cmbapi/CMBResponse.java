// Stand-in for the CMB payment SDK: the bank's answer.
package cmbapi;

public class CMBResponse {
  public int respCode;
}
