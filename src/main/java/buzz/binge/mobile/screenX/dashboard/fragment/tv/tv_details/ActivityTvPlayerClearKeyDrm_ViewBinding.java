/*
 * Binds three views of ActivityTvPlayerClearKeyDrm into its fields and clears them again. The
 * one-argument constructor looks the views up under the activity's window decor view. unbind
 * releases the references and may be called only once.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv.tv_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import buzz.binge.mobile.R;

public final class ActivityTvPlayerClearKeyDrm_ViewBinding implements Unbinder {
  private ActivityTvPlayerClearKeyDrm target;

  public ActivityTvPlayerClearKeyDrm_ViewBinding(ActivityTvPlayerClearKeyDrm target) {
    // The decor view is the root of the whole window, so an id anywhere in the content view is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTvPlayerClearKeyDrm_ViewBinding(ActivityTvPlayerClearKeyDrm target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, naming the field in
    // the message.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityTvPlayerClearKeyDrm target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity.
    this.target = null;

    target.status = null;
    target.tvTitle = null;
    target.share = null;
  }
}
