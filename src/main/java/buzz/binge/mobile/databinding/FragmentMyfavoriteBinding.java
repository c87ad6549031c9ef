/*
 * Binds the my-favorite layout, a ViewPager2 and a TabLayout, either by inflating the layout or by
 * wrapping an existing view of it. Each overload funnels into a ViewDataBinding helper with
 * R.layout.fragment_myfavorite. Because the class is abstract, the returned object is the concrete
 * subclass that the app's mapper resolves for that layout id.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import buzz.binge.mobile.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.fragment_myfavorite that carry ids. Each field is final, set once
 * in the constructor and never null.
 */
public abstract class FragmentMyfavoriteBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Reached only from the concrete subclass; _localFieldCount is handed to ViewDataBinding as
   * given.
   */
  protected FragmentMyfavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentMyfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component, which stays null unless setDefaultComponent
    // has run.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the inflated root to parent; the binding holds that root in both
    // cases.
    return ViewDataBinding.<FragmentMyfavoriteBinding>inflateInternal(inflater, R.layout.fragment_myfavorite, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMyfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes get no container to resolve against and
    // the view stays detached.
    return ViewDataBinding.<FragmentMyfavoriteBinding>inflateInternal(inflater, R.layout.fragment_myfavorite, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_myfavorite root instead of inflating it again.
   */
  public static FragmentMyfavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyfavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_myfavorite.
    return (FragmentMyfavoriteBinding)bind(component, view, R.layout.fragment_myfavorite);
  }
}
