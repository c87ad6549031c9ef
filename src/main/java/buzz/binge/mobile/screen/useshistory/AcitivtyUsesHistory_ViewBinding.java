/*
 * Binds six views of the usage-history screen to fields on the AcitivtyUsesHistory instance, and
 * clears them again on unbind. Views are looked up by id under a root view, which is the window's
 * decor view unless one is given.
 */
package buzz.binge.mobile.screen.useshistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import buzz.binge.mobile.R;

public final class AcitivtyUsesHistory_ViewBinding implements Unbinder {
  private AcitivtyUsesHistory target;

  public AcitivtyUsesHistory_ViewBinding(AcitivtyUsesHistory target) {
    // Uses the activity window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AcitivtyUsesHistory_ViewBinding(AcitivtyUsesHistory target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different type, and the quoted field name
    // appears in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyclerView'", RecyclerView.class);
    target.recodeClear = Utils.findRequiredViewAsType(source, R.id.clear_recode, "field 'recodeClear'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading_indicator, "field 'progressBar'", ProgressBar.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyText'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.ivNoResult = Utils.findRequiredViewAsType(source, R.id.ivNoResult, "field 'ivNoResult'", ImageView.class);
  }

  @Override
  public void unbind() {
    AcitivtyUsesHistory target = this.target;
    // A second unbind call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recodeClear = null;
    target.progressBar = null;
    target.emptyText = null;
    target.text = null;
    target.ivNoResult = null;
  }
}
