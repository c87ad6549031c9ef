/*
 * Looks up the PortWalletWebViewActivity's web view and progress bar in a view tree, assigns them
 * to its fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package buzz.binge.mobile.screen.subscription;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import buzz.binge.mobile.R;

public final class PortWalletWebViewActivity_ViewBinding implements Unbinder {
  private PortWalletWebViewActivity target;

  public PortWalletWebViewActivity_ViewBinding(PortWalletWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PortWalletWebViewActivity_ViewBinding(PortWalletWebViewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PortWalletWebViewActivity target = this.target;
    // A second unbind throws, because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pbar = null;
  }
}
