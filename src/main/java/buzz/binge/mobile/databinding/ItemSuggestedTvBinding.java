/*
 * Exposes the three id-carrying views of item_suggested_tv, two ImageViews and a CardView, as
 * public fields. The data binding library sets them once through the protected constructor. The
 * static inflate overloads create a new view tree from the layout, and the bind overloads wrap a
 * tree already inflated from it. Each path returns a concrete subclass.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

/**
 * Holds the views of R.layout.item_suggested_tv that carry ids. Each field is final, set once in the
 * constructor and never null.
 */
public abstract class ItemSuggestedTvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView prime;

  /**
   * The CardView with id rootView sits inside the tree; it is not the tree's root.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Parameters follow alphabetical field order: banner, prime, rootView. banner and prime are both
   * ImageViews, so swapping them would compile yet fill the wrong field.
   */
  protected ItemSuggestedTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView banner,
      ImageView prime,
      CardView rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.prime = prime;
    this.rootView = rootView;
  }

  @NonNull
  public static ItemSuggestedTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestedTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout parameters and the tree is
    // returned unattached.
    return ViewDataBinding.<ItemSuggestedTvBinding>inflateInternal(inflater, R.layout.item_suggested_tv, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSuggestedTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestedTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root is not attached and its layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ItemSuggestedTvBinding>inflateInternal(inflater, R.layout.item_suggested_tv, null, false, component);
  }

  public static ItemSuggestedTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuggestedTvBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root view of an item_suggested_tv tree yields this type.
    return (ItemSuggestedTvBinding)bind(component, view, R.layout.item_suggested_tv);
  }
}
