/*
 * Binds the list row that holds a native ad template and an image slider, by inflating
 * item_category_ad_image_slider or by wrapping a view already made from it. All overloads end in a
 * ViewDataBinding helper given R.layout.item_category_ad_image_slider. The abstract type is
 * returned, and the instance is the subclass that the app's mapper creates for that layout id.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Holds the views of R.layout.item_category_ad_image_slider that carry ids. Each field is final, set once
 * in the constructor and never null.
 */
public abstract class ItemCategoryAdImageSliderBinding extends ViewDataBinding {
  @NonNull
  public final TemplateView nativeAdTemplateView;

  @NonNull
  public final SliderLayout slider;

  /**
   * The concrete subclass is the only caller; _localFieldCount passes straight through to
   * ViewDataBinding.
   */
  protected ItemCategoryAdImageSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateView nativeAdTemplateView, SliderLayout slider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdTemplateView = nativeAdTemplateView;
    this.slider = slider;
  }

  @NonNull
  public static ItemCategoryAdImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component from DataBindingUtil, null unless one was registered with
    // setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryAdImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // For list rows attachToParent is usually false, because the RecyclerView adds the row itself;
    // with true the root would be added to parent here.
    return ViewDataBinding.<ItemCategoryAdImageSliderBinding>inflateInternal(inflater, R.layout.item_category_ad_image_slider, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCategoryAdImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryAdImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row root's layout_ attributes are not applied against any container.
    return ViewDataBinding.<ItemCategoryAdImageSliderBinding>inflateInternal(inflater, R.layout.item_category_ad_image_slider, null, false, component);
  }

  /**
   * Expects the root view of this row layout, for example one inflated earlier and kept by a view
   * holder.
   */
  public static ItemCategoryAdImageSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryAdImageSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_category_ad_image_slider.
    return (ItemCategoryAdImageSliderBinding)bind(component, view, R.layout.item_category_ad_image_slider);
  }
}
