/*
 * Gives typed references to the views of the acivity_subscription_pack_list layout, so screens can
 * reach them without findViewById. The inflate methods build the view tree from that layout, and
 * the bind methods wrap a view that is already inflated. The overloads that take no component
 * forward DataBindingUtil's default component to the deprecated overloads that take one. A
 * concrete subclass fills every field through the protected constructor, which it feeds from the
 * views found in the layout.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;

public abstract class AcivitySubscriptionPackListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bingePackRv;

  @NonNull
  public final TextView bingePackTv;

  @NonNull
  public final RecyclerView bundlePackRv;

  @NonNull
  public final TextView bundlePackTv;

  /**
   * Held as a plain View, so any widget-specific call needs a cast by the caller.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView enjoyTV;

  /**
   * A Guideline only gives other views a constraint anchor and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView noPackMsgTV;

  @NonNull
  public final TextView packTypeTv;

  @NonNull
  public final ConstraintLayout parentContent;

  @NonNull
  public final View planTypeBgView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView selectItemTv;

  /**
   * Typed as View rather than a toolbar class, so reaching anything inside it needs a lookup or a
   * cast.
   */
  @NonNull
  public final View toolbarLayout;

  protected AcivitySubscriptionPackListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bingePackRv, TextView bingePackTv,
      RecyclerView bundlePackRv, TextView bundlePackTv, View emptyView, TextView enjoyTV,
      Guideline guideline1, TextView noPackMsgTV, TextView packTypeTv,
      ConstraintLayout parentContent, View planTypeBgView, ProgressBar progress,
      TextView selectItemTv, View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bingePackRv = bingePackRv;
    this.bingePackTv = bingePackTv;
    this.bundlePackRv = bundlePackRv;
    this.bundlePackTv = bundlePackTv;
    this.emptyView = emptyView;
    this.enjoyTV = enjoyTV;
    this.guideline1 = guideline1;
    this.noPackMsgTV = noPackMsgTV;
    this.packTypeTv = packTypeTv;
    this.parentContent = parentContent;
    this.planTypeBgView = planTypeBgView;
    this.progress = progress;
    this.selectItemTv = selectItemTv;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Inflates the layout with root as its parent for layout params. The result is added to root
   * only when attachToRoot is true, and root may be null.
   */
  @NonNull
  public static AcivitySubscriptionPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivitySubscriptionPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding typed to this class. component
    // names the DataBindingComponent that binding adapters come from, and may be null.
    return ViewDataBinding.<AcivitySubscriptionPackListBinding>inflateInternal(inflater, R.layout.acivity_subscription_pack_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and never attaches, the same as passing a null root with
   * attachToRoot set to false.
   */
  @NonNull
  public static AcivitySubscriptionPackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivitySubscriptionPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AcivitySubscriptionPackListBinding>inflateInternal(inflater, R.layout.acivity_subscription_pack_list, null, false, component);
  }

  /**
   * The view must come from acivity_subscription_pack_list, because the binding is looked up by
   * that layout id.
   */
  public static AcivitySubscriptionPackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivitySubscriptionPackListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding, and the cast narrows it to this type for the
    // same layout id.
    return (AcivitySubscriptionPackListBinding)bind(component, view, R.layout.acivity_subscription_pack_list);
  }
}
