// Stand-in for the CMB payment SDK: it checks a request and opens the bank for it, and answers the
// bank's return unpaid (respCode -1). Only a test's own call to setAnswer gives another code.
package cmbapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CMBApi {
  private static final int REQUEST_CODE = 0x434D;

  private final Activity activity;
  private boolean awaitingReturn;
  private int answer = -1;

  CMBApi(Activity activity) {
    this.activity = activity;
  }

  public void sendReq(CMBRequest req) {
    require(req.requestData, "requestData");
    require(req.CMBH5Url, "CMBH5Url");
    require(req.CMBJumpAppUrl, "CMBJumpAppUrl");
    if (!"pay".equals(req.method)) {
      throw new IllegalArgumentException("method must be pay");
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(req.CMBJumpAppUrl));
    intent.putExtra("CMBH5Url", req.CMBH5Url);
    intent.putExtra("requestData", req.requestData);
    activity.startActivityForResult(intent, REQUEST_CODE);
    awaitingReturn = true;
  }

  /** Answers once for each request sent; any other intent, such as a cold start's, gets none. */
  public void handleIntent(Intent intent, CMBEventHandler handler) {
    if (!awaitingReturn) {
      return;
    }
    awaitingReturn = false;
    CMBResponse resp = new CMBResponse();
    resp.respCode = answer;
    handler.onResp(resp);
  }

  public void setAnswer(int respCode) {
    answer = respCode;
  }

  private static void require(String value, String field) {
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException(field + " is empty");
    }
  }
}
