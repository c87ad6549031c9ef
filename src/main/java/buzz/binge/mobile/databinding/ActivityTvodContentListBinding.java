/*
 * Holds typed, final references to the eight views of the content-list screen: a toolbar, a
 * subscribe button and two similar sections, each with a container, a title and a RecyclerView.
 * Static factories inflate R.layout.activity_tvod_content_list or wrap an existing tree through
 * the ViewDataBinding helpers, which construct the concrete subclass with the located views. The
 * short overloads fill in DataBindingUtil's default component and forward to the long ones.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;

/**
 * Abstract; callers get an instance only through inflate or bind.
 */
public abstract class ActivityTvodContentListBinding extends ViewDataBinding {
  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final View toolbarLayout;

  /**
   * tvListLayout groups tvTitle and tvRv. vodListLayout, vodTitle and vodRv form the matching
   * second section.
   */
  @NonNull
  public final ConstraintLayout tvListLayout;

  @NonNull
  public final RecyclerView tvRv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vodListLayout;

  @NonNull
  public final RecyclerView vodRv;

  @NonNull
  public final TextView vodTitle;

  /**
   * The view arguments are in alphabetical field order and are assigned by position. The two
   * RecyclerViews, two TextViews and two ConstraintLayouts have the same types, so swapped
   * arguments would compile and cross-wire the sections.
   */
  protected ActivityTvodContentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button subscribeBtn, View toolbarLayout,
      ConstraintLayout tvListLayout, RecyclerView tvRv, TextView tvTitle,
      ConstraintLayout vodListLayout, RecyclerView vodRv, TextView vodTitle) {
    // The local field count comes from the subclass and is the number of observable fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.subscribeBtn = subscribeBtn;
    this.toolbarLayout = toolbarLayout;
    this.tvListLayout = tvListLayout;
    this.tvRv = tvRv;
    this.tvTitle = tvTitle;
    this.vodListLayout = vodListLayout;
    this.vodRv = vodRv;
    this.vodTitle = vodTitle;
  }

  @NonNull
  public static ActivityTvodContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTvodContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent provides layout params and, when attachToParent is true, receives the new root.
    return ViewDataBinding.<ActivityTvodContentListBinding>inflateInternal(inflater, R.layout.activity_tvod_content_list, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTvodContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTvodContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityTvodContentListBinding>inflateInternal(inflater, R.layout.activity_tvod_content_list, null, false, component);
  }

  public static ActivityTvodContentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTvodContentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an activity_tvod_content_list tree.
    return (ActivityTvodContentListBinding)bind(component, view, R.layout.activity_tvod_content_list);
  }
}
