/*
 * Exposes typed, final references to the 35 named views of the subscription-option screen: the
 * plan list and its empty and progress states, the current-plan block, four payment-choice rows
 * each made of a layout, radio button, title and guidelines, a buy button and terms text. Static
 * factories inflate R.layout.activity_subscription_option or wrap an already inflated tree, and
 * each delegates to the ViewDataBinding helpers. Those helpers build the concrete subclass, which
 * supplies every view through the constructor. The fields are assigned once there and never
 * change, so code that changes selection or visibility works directly on these views.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;

/**
 * Declared abstract; instances come from the inflate and bind factories, which return the concrete
 * subclass for this layout.
 */
public abstract class ActivitySubscriptionOptionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activePackage;

  @NonNull
  public final TextView bkashTitle;

  @NonNull
  public final Button buyPlanBtn;

  @NonNull
  public final TextView currentPlan;

  @NonNull
  public final ConstraintLayout currentPlanLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View emptyView;

  /**
   * The gd and guideline fields are ConstraintLayout Guidelines. They are invisible positioning
   * helpers inside the payment rows and have no content of their own.
   */
  @NonNull
  public final Guideline gdBK;

  @NonNull
  public final Guideline gdGV;

  @NonNull
  public final Guideline gdMB;

  @NonNull
  public final Guideline gdPW;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView mblText;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout parentContent;

  @NonNull
  public final ProgressBar progress;

  /**
   * The four RadioButtons are independent references. Nothing in this class keeps only one of them
   * checked; any such coordination has to happen where the binding is used.
   */
  @NonNull
  public final RadioButton radioBkash;

  /**
   * Each payment option has a row container like this one, next to its radio button and title
   * text.
   */
  @NonNull
  public final ConstraintLayout radioBtnBkashLayout;

  @NonNull
  public final ConstraintLayout radioBtnGiftVoucherLayout;

  @NonNull
  public final ConstraintLayout radioBtnMobileBalanceLayout;

  @NonNull
  public final ConstraintLayout radioBtnPortWalletLayout;

  @NonNull
  public final RadioButton radioGiftVoucher;

  @NonNull
  public final RadioButton radioMobile;

  @NonNull
  public final RadioButton radioPortwallet;

  @NonNull
  public final TextView selectPaymentTypeTV;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView titleGV;

  @NonNull
  public final TextView titleMP;

  @NonNull
  public final TextView titlePR;

  @NonNull
  public final View toolbarLayout;

  @NonNull
  public final LinearLayout typeLinearLayout;

  /**
   * Only subclasses call this. The 35 view parameters are in alphabetical field order, and the
   * subclass passes them by position. Because many share a type (nine ConstraintLayouts, eight
   * Guidelines, twelve TextViews), a misordered argument would compile and quietly bind the wrong
   * view.
   */
  protected ActivitySubscriptionOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView activePackage, TextView bkashTitle, Button buyPlanBtn,
      TextView currentPlan, ConstraintLayout currentPlanLayout, TextView emptyText, View emptyView,
      Guideline gdBK, Guideline gdGV, Guideline gdMB, Guideline gdPW, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4, TextView mblText,
      TextView moreTv, NestedScrollView nestedScrollView, ConstraintLayout parentContent,
      ProgressBar progress, RadioButton radioBkash, ConstraintLayout radioBtnBkashLayout,
      ConstraintLayout radioBtnGiftVoucherLayout, ConstraintLayout radioBtnMobileBalanceLayout,
      ConstraintLayout radioBtnPortWalletLayout, RadioButton radioGiftVoucher,
      RadioButton radioMobile, RadioButton radioPortwallet, TextView selectPaymentTypeTV,
      TextView termsText, TextView titleGV, TextView titleMP, TextView titlePR, View toolbarLayout,
      LinearLayout typeLinearLayout) {
    // The subclass passes 0 here, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activePackage = activePackage;
    this.bkashTitle = bkashTitle;
    this.buyPlanBtn = buyPlanBtn;
    this.currentPlan = currentPlan;
    this.currentPlanLayout = currentPlanLayout;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.gdBK = gdBK;
    this.gdGV = gdGV;
    this.gdMB = gdMB;
    this.gdPW = gdPW;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.mblText = mblText;
    this.moreTv = moreTv;
    this.nestedScrollView = nestedScrollView;
    this.parentContent = parentContent;
    this.progress = progress;
    this.radioBkash = radioBkash;
    this.radioBtnBkashLayout = radioBtnBkashLayout;
    this.radioBtnGiftVoucherLayout = radioBtnGiftVoucherLayout;
    this.radioBtnMobileBalanceLayout = radioBtnMobileBalanceLayout;
    this.radioBtnPortWalletLayout = radioBtnPortWalletLayout;
    this.radioGiftVoucher = radioGiftVoucher;
    this.radioMobile = radioMobile;
    this.radioPortwallet = radioPortwallet;
    this.selectPaymentTypeTV = selectPaymentTypeTV;
    this.termsText = termsText;
    this.titleGV = titleGV;
    this.titleMP = titleMP;
    this.titlePR = titlePR;
    this.toolbarLayout = toolbarLayout;
    this.typeLinearLayout = typeLinearLayout;
  }

  @NonNull
  public static ActivitySubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params and, if attachToParent is true, also receives the inflated
    // root.
    return ViewDataBinding.<ActivitySubscriptionOptionBinding>inflateInternal(inflater, R.layout.activity_subscription_option, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a window or container.
    return ViewDataBinding.<ActivitySubscriptionOptionBinding>inflateInternal(inflater, R.layout.activity_subscription_option, null, false, component);
  }

  public static ActivitySubscriptionOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an activity_subscription_option tree.
    return (ActivitySubscriptionOptionBinding)bind(component, view, R.layout.activity_subscription_option);
  }
}
