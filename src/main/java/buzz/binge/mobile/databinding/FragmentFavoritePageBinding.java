/*
 * Binds the favorite-page layout, a TextView and a RecyclerView, either by inflating the layout
 * anew or by wrapping a view already inflated from it. Every inflate and bind overload ends in a
 * ViewDataBinding helper called with R.layout.fragment_favorite_page. The class is abstract, so
 * the object returned is the concrete subclass that the app's mapper (reached through
 * androidx.databinding.DataBinderMapperImpl) picks for that layout id.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;

/**
 * Holds the views of R.layout.fragment_favorite_page that carry ids. Each field is final, set once
 * in the constructor and never null.
 */
public abstract class FragmentFavoritePageBinding extends ViewDataBinding {
  @NonNull
  public final TextView noRecode;

  @NonNull
  public final RecyclerView recylerView;

  /**
   * Only that concrete subclass calls this; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentFavoritePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noRecode, RecyclerView recylerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecode = noRecode;
    this.recylerView = recylerView;
  }

  @NonNull
  public static FragmentFavoritePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Takes the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called; this app's DataBindingComponent
    // declares nothing.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is also added to parent; either way the binding
    // wraps that root.
    return ViewDataBinding.<FragmentFavoritePageBinding>inflateInternal(inflater, R.layout.fragment_favorite_page, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFavoritePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the root's layout_ attributes are not resolved against any container
    // and the view is returned unattached.
    return ViewDataBinding.<FragmentFavoritePageBinding>inflateInternal(inflater, R.layout.fragment_favorite_page, null, false, component);
  }

  /**
   * view must be the root that fragment_favorite_page inflated; no new views are created.
   */
  public static FragmentFavoritePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_favorite_page.
    return (FragmentFavoritePageBinding)bind(component, view, R.layout.fragment_favorite_page);
  }
}
