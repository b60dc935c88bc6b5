// Stand-in for the CMB payment SDK: receives the bank's answer.
package cmbapi;

public interface CMBEventHandler {
  void onResp(CMBResponse resp);
}
