/*
 * Fills an InfoHolder's view fields by looking up each id under the given source view and
 * assigning it straight into the holder's package-private fields. unbind nulls all five fields and
 * throws if it is called a second time.
 */
package buzz.binge.mobile.screen.details.viewHolderDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import buzz.binge.mobile.R;

public class InfoHolder_ViewBinding implements Unbinder {
  private InfoHolder target;

  public InfoHolder_ViewBinding(InfoHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type, so
    // the layout must hold all five ids.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.actor = Utils.findRequiredViewAsType(source, R.id.makers, "field 'actor'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.videoType = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'videoType'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.description = null;
    target.actor = null;
    target.play = null;
    target.videoType = null;
  }
}
