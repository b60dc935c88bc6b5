/*
 * Wraps an inflated feature layout in a FrameLayout and sets its title text from a string resource
 * id, optionally prefixed with spaces.
 */
package flutter.driver.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import flutter.driver.app.R;

public final class FeatureView extends FrameLayout {

  /**
   * Inflating with this view as root attaches the layout's children here, so the later
   * findViewById lookups can find the title.
   */
  public FeatureView(final Context context) {
    super(context);
    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.feature, this);
  }

  public synchronized void setTitleId(final int titleId) {
    ((TextView) findViewById(R.id.title)).setText(titleId);
  }

  public synchronized void setTitleId(final int titleId, final boolean indent) {
    // The resource is resolved to a String first because the indented branch must concatenate
    // text.
    final String title = getResources().getString(titleId);

    // Indented titles are shifted right by a fixed run of leading spaces.
    if (indent)
      ((TextView) findViewById(R.id.title)).setText("         " + title);
    else
      ((TextView) findViewById(R.id.title)).setText(title);
  }
}
