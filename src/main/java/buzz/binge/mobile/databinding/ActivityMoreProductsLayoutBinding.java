/*
 * Gives typed access to the two views of the more-products layout: a RecyclerView and a toolbar
 * view. Static factories either inflate R.layout.activity_more_products_layout or wrap an existing
 * tree. The two-argument inflate and one-argument bind fill in DataBindingUtil's default component
 * and delegate to the ViewDataBinding helpers, and these helpers construct the concrete subclass.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;

public abstract class ActivityMoreProductsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentItemRv;

  @NonNull
  public final View toolbarLayout;

  /**
   * Called only by subclasses, with the RecyclerView before the toolbar. The subclass passes both
   * by position, so the order here must match it.
   */
  protected ActivityMoreProductsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView contentItemRv, View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentItemRv = contentItemRv;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityMoreProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The inflated root goes into parent only when attachToParent is true. Otherwise parent only
    // supplies layout params.
    return ViewDataBinding.<ActivityMoreProductsLayoutBinding>inflateInternal(inflater, R.layout.activity_more_products_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMoreProductsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller is responsible for adding getRoot() to the
    // screen.
    return ViewDataBinding.<ActivityMoreProductsLayoutBinding>inflateInternal(inflater, R.layout.activity_more_products_layout, null, false, component);
  }

  public static ActivityMoreProductsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreProductsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_more_products_layout tree.
    return (ActivityMoreProductsLayoutBinding)bind(component, view, R.layout.activity_more_products_layout);
  }
}
