// Stand-in for the CMB payment SDK (a billing service that no registry serves).
package cmbapi;

import android.app.Activity;

public class CMBApiFactory {
  public static CMBApi createCMBAPI(Activity activity, String appId) {
    return new CMBApi(activity);
  }
}
