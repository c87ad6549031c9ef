/*
 * Butter Knife binding that fills seven PlayerBase view fields from their layout ids and sets them
 * back to null on unbind.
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

public class PlayerBase_ViewBinding implements Unbinder {
  private PlayerBase target;

  public PlayerBase_ViewBinding(PlayerBase target) {
    // Without an explicit source view, views are looked up from the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerBase_ViewBinding(PlayerBase target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type. A layout
    // change that drops one of these views therefore fails at bind time.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.progress_bar_1 = Utils.findRequiredViewAsType(source, R.id.progress_bar_1, "field 'progress_bar_1'", LottieAnimationView.class);
    target.skipIntro = Utils.findRequiredViewAsType(source, R.id.skip_intro, "field 'skipIntro'", TextView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.basic_control, "field 'controlLayout'", LinearLayout.class);
    target.seekControl = Utils.findRequiredViewAsType(source, R.id.seek_control, "field 'seekControl'", LinearLayout.class);
    target.ivVideoHead = Utils.findRequiredViewAsType(source, R.id.video_head, "field 'ivVideoHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayerBase target = this.target;
    // A second unbind is rejected. The target reference is cleared before the fields, so the
    // activity is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.ivBack = null;
    target.progress_bar_1 = null;
    target.skipIntro = null;
    target.controlLayout = null;
    target.seekControl = null;
    target.ivVideoHead = null;
  }
}
