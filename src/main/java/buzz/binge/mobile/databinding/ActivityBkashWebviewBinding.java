/*
 * Gives typed access to the views of the activity_bkash_webview layout: an account label, a logo,
 * a payment button, a progress bar, a toolbar area and a WebView. The static inflate methods build
 * the tree from the layout, and bind wraps an existing one. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated versions. The implementing subclass
 * assigns the fields through the protected constructor.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

public abstract class ActivityBkashWebviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTV;

  @NonNull
  public final ConstraintLayout bkashContentLayout;

  @NonNull
  public final ImageView bkashLogo;

  @NonNull
  public final Button paymentBtn;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * A plain View, so a caller wanting toolbar behaviour must cast it or search inside it.
   */
  @NonNull
  public final View toolbarLayout;

  /**
   * The binding sets nothing on the WebView; any settings or clients must be applied by the code
   * that uses it.
   */
  @NonNull
  public final WebView webview;

  /**
   * Each argument is stored unchanged in the field of the same name. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields watched.
   */
  protected ActivityBkashWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTV, ConstraintLayout bkashContentLayout, ImageView bkashLogo,
      Button paymentBtn, ProgressBar progressBar1, View toolbarLayout, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTV = accountTV;
    this.bkashContentLayout = bkashContentLayout;
    this.bkashLogo = bkashLogo;
    this.paymentBtn = paymentBtn;
    this.progressBar1 = progressBar1;
    this.toolbarLayout = toolbarLayout;
    this.webview = webview;
  }

  /**
   * The new tree is attached to root only when attachToRoot is true. root may be null, in which
   * case no parent layout params apply.
   */
  @NonNull
  public static ActivityBkashWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBkashWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_bkash_webview and hands back the binding typed as
    // this class. component may be null.
    return ViewDataBinding.<ActivityBkashWebviewBinding>inflateInternal(inflater, R.layout.activity_bkash_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, the same as a null root with attachToRoot set to
   * false.
   */
  @NonNull
  public static ActivityBkashWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBkashWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBkashWebviewBinding>inflateInternal(inflater, R.layout.activity_bkash_webview, null, false, component);
  }

  /**
   * The view must have been inflated from activity_bkash_webview, because the binding is found by
   * that layout id.
   */
  public static ActivityBkashWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBkashWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBkashWebviewBinding)bind(component, view, R.layout.activity_bkash_webview);
  }
}
