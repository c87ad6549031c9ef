/*
 * Butter Knife binding for XShowVideo that fills eight view fields, including both lock icons,
 * from their layout ids and sets them back to null on unbind.
 */
package buzz.binge.mobile.screenX.showVideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import buzz.binge.mobile.R;

import com.airbnb.lottie.LottieAnimationView;

public class XShowVideo_ViewBinding implements Unbinder {
  private XShowVideo target;

  public XShowVideo_ViewBinding(XShowVideo target) {
    // Without an explicit source view, views are looked up from the window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public XShowVideo_ViewBinding(XShowVideo target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type. A layout that
    // lacks any of these eight views fails as soon as binding starts.
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'ivLock'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.ivLockOpen = Utils.findRequiredViewAsType(source, R.id.lock_open, "field 'ivLockOpen'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.progress_bar_1 = Utils.findRequiredViewAsType(source, R.id.progress_bar_1, "field 'progress_bar_1'", LottieAnimationView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.basic_control, "field 'controlLayout'", LinearLayout.class);
    target.seekControl = Utils.findRequiredViewAsType(source, R.id.seek_control, "field 'seekControl'", LinearLayout.class);
    target.ivVideoHead = Utils.findRequiredViewAsType(source, R.id.video_head, "field 'ivVideoHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    XShowVideo target = this.target;
    // Calling unbind twice throws. The target reference is cleared before the fields, so the
    // activity is not kept alive afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;
    target.status = null;
    target.ivLockOpen = null;
    target.ivBack = null;
    target.progress_bar_1 = null;
    target.controlLayout = null;
    target.seekControl = null;
    target.ivVideoHead = null;
  }
}
