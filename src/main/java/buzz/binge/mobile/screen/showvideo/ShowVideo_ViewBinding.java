/*
 * Binds seven views of a ShowVideo screen into its fields. The one-argument constructor searches
 * the whole window and the two-argument one searches a given root. unbind nulls every field and
 * throws if it is called twice.
 */
package buzz.binge.mobile.screen.showvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import buzz.binge.mobile.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ShowVideo_ViewBinding implements Unbinder {
  private ShowVideo target;

  public ShowVideo_ViewBinding(ShowVideo target) {
    // The decor view is the window's root, and the lookups run right here, so the layout must
    // already be set on the window before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public ShowVideo_ViewBinding(ShowVideo target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at construction and names the field. The
    // layout therefore needs lock, status, lock_open, back, progress_bar_1, basic_control and
    // seek_control.
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'ivLock'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.ivLockOpen = Utils.findRequiredViewAsType(source, R.id.lock_open, "field 'ivLockOpen'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.progress_bar_1 = Utils.findRequiredViewAsType(source, R.id.progress_bar_1, "field 'progress_bar_1'", LottieAnimationView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.basic_control, "field 'controlLayout'", LinearLayout.class);
    target.seekControl = Utils.findRequiredViewAsType(source, R.id.seek_control, "field 'seekControl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;
    target.status = null;
    target.ivLockOpen = null;
    target.ivBack = null;
    target.progress_bar_1 = null;
    target.controlLayout = null;
    target.seekControl = null;
  }
}
