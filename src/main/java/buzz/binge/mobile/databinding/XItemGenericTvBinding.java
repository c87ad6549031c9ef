/*
 * Binds the generic TV card row, which has the same four id views as the content card: banner,
 * banner1, prime and rootView. The row is inflated from x_item_generic_tv or wrapped from an
 * existing view. Each overload ends in a ViewDataBinding helper with R.layout.x_item_generic_tv.
 * Since the class is abstract, callers receive the subclass that the app's mapper creates for that
 * layout id.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

/**
 * Holds the views of R.layout.x_item_generic_tv that carry ids. Each field is final, set once
 * in the constructor and never null.
 */
public abstract class XItemGenericTvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView banner;

  @NonNull
  public final CardView banner1;

  @NonNull
  public final ImageView prime;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Invoked only from the concrete subclass; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected XItemGenericTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView banner, CardView banner1, ImageView prime, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.banner1 = banner1;
    this.prime = prime;
    this.rootView = rootView;
  }

  @NonNull
  public static XItemGenericTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component, which is null unless setDefaultComponent was
    // called beforehand.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XItemGenericTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root also joins parent; the binding wraps the inflated root in
    // both cases.
    return ViewDataBinding.<XItemGenericTvBinding>inflateInternal(inflater, R.layout.x_item_generic_tv, parent, attachToParent, component);
  }

  @NonNull
  public static XItemGenericTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XItemGenericTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved and the view
    // unattached.
    return ViewDataBinding.<XItemGenericTvBinding>inflateInternal(inflater, R.layout.x_item_generic_tv, null, false, component);
  }

  /**
   * Only an x_item_generic_tv root that is already inflated fits here.
   */
  public static XItemGenericTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XItemGenericTvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of x_item_generic_tv.
    return (XItemGenericTvBinding)bind(component, view, R.layout.x_item_generic_tv);
  }
}
