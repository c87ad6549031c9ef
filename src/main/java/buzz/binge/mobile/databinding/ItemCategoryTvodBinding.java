/*
 * Binds the TVOD row, whose only view with an id is the ImageView tvodIV, by inflating
 * item_category_tvod or by wrapping an existing root of it. The overloads all end in a
 * ViewDataBinding helper with R.layout.item_category_tvod. The instance returned is the subclass
 * that the app's mapper supplies for that layout id, because this class is abstract.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

/**
 * Holds the views of R.layout.item_category_tvod that carry ids. Each field is final, set once
 * in the constructor and never null.
 */
public abstract class ItemCategoryTvodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tvodIV;

  /**
   * Called by the concrete subclass alone; _localFieldCount is forwarded to ViewDataBinding
   * unchanged.
   */
  protected ItemCategoryTvodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tvodIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvodIV = tvodIV;
  }

  @NonNull
  public static ItemCategoryTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component comes from DataBindingUtil and is null when none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the root to parent; false leaves attaching to the caller, such as a
    // RecyclerView.
    return ViewDataBinding.<ItemCategoryTvodBinding>inflateInternal(inflater, R.layout.item_category_tvod, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCategoryTvodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the root's layout_ attributes are not resolved and the view is left
    // detached.
    return ViewDataBinding.<ItemCategoryTvodBinding>inflateInternal(inflater, R.layout.item_category_tvod, null, false, component);
  }

  /**
   * Needs the root view of item_category_tvod, already inflated.
   */
  public static ItemCategoryTvodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryTvodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_category_tvod.
    return (ItemCategoryTvodBinding)bind(component, view, R.layout.item_category_tvod);
  }
}
