/*
 * Gives typed references to the views of the activity_bkash_subscription layout, including the
 * account info area, the radio choice, the terms checkbox and the payment button. The inflate
 * methods create the view tree from that layout; the overloads without a component fill in
 * DataBindingUtil's default component and call the deprecated ones. The bind methods wrap a view
 * that is already inflated. A concrete subclass supplies each view to the protected constructor
 * after locating it in the tree.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

public abstract class ActivityBkashSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBKashAcnTv;

  /**
   * One of three ConstraintLayout fields, along with radioBtnBkashLayout and termsLayout, so the
   * types alone don't keep them apart.
   */
  @NonNull
  public final ConstraintLayout bkashAcnInfoLayout;

  @NonNull
  public final ImageView bkashLogo;

  @NonNull
  public final TextView bkashNumberTv;

  @NonNull
  public final TextView bkashTitle;

  @NonNull
  public final CheckBox conditionCheckBox;

  @NonNull
  public final TextView deleteAcnTv;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding the
   * Group hides all of those views together.
   */
  @NonNull
  public final Group groupDeleteNumberLayout;

  /**
   * Guideline only positions constrained views and has no content of its own.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView licenseTv;

  @NonNull
  public final Button paymentBtn;

  /**
   * A RadioButton keeps its own checked state; nothing in this binding links it to other buttons
   * or to data.
   */
  @NonNull
  public final RadioButton radioBkash;

  @NonNull
  public final ConstraintLayout radioBtnBkashLayout;

  @NonNull
  public final ConstraintLayout termsLayout;

  @NonNull
  public final TextView textView4;

  /**
   * Stored as a plain View, so callers cast it or search inside it for specific widgets.
   */
  @NonNull
  public final View toolbarLayout;

  protected ActivityBkashSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addBKashAcnTv, ConstraintLayout bkashAcnInfoLayout,
      ImageView bkashLogo, TextView bkashNumberTv, TextView bkashTitle, CheckBox conditionCheckBox,
      TextView deleteAcnTv, Group groupDeleteNumberLayout, Guideline guideline1,
      TextView licenseTv, Button paymentBtn, RadioButton radioBkash,
      ConstraintLayout radioBtnBkashLayout, ConstraintLayout termsLayout, TextView textView4,
      View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBKashAcnTv = addBKashAcnTv;
    this.bkashAcnInfoLayout = bkashAcnInfoLayout;
    this.bkashLogo = bkashLogo;
    this.bkashNumberTv = bkashNumberTv;
    this.bkashTitle = bkashTitle;
    this.conditionCheckBox = conditionCheckBox;
    this.deleteAcnTv = deleteAcnTv;
    this.groupDeleteNumberLayout = groupDeleteNumberLayout;
    this.guideline1 = guideline1;
    this.licenseTv = licenseTv;
    this.paymentBtn = paymentBtn;
    this.radioBkash = radioBkash;
    this.radioBtnBkashLayout = radioBtnBkashLayout;
    this.termsLayout = termsLayout;
    this.textView4 = textView4;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * root provides parent layout params and may be null. The new tree is added to root only if
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityBkashSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBkashSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_bkash_subscription and returns the matching
    // binding, typed to this class. A null component means no custom binding adapters.
    return ViewDataBinding.<ActivityBkashSubscriptionBinding>inflateInternal(inflater, R.layout.activity_bkash_subscription, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, the same as passing a null root with attachToRoot
   * set to false.
   */
  @NonNull
  public static ActivityBkashSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBkashSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBkashSubscriptionBinding>inflateInternal(inflater, R.layout.activity_bkash_subscription, null, false, component);
  }

  /**
   * Works only on a view inflated from activity_bkash_subscription, since the lookup is keyed by
   * that layout id.
   */
  public static ActivityBkashSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBkashSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general binding from ViewDataBinding.bind is cast down to this class.
    return (ActivityBkashSubscriptionBinding)bind(component, view, R.layout.activity_bkash_subscription);
  }
}
