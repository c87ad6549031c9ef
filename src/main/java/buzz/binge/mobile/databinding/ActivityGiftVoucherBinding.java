/*
 * Holds final references to the seven views of the gift-voucher screen and offers static factories
 * that either inflate R.layout.activity_gift_voucher or wrap a view tree that is already inflated.
 * Every factory ends in a ViewDataBinding helper, which picks the concrete subclass for this
 * layout and calls its constructor with the views it found. The constructor fills each field once,
 * so callers read views through these fields instead of calling findViewById. The shorter inflate
 * and bind overloads only add DataBindingUtil's default component and forward to the longer ones.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityGiftVoucherBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etVoucherNumber;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final LinearLayout llEnterNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View toolbarLayout;

  @NonNull
  public final TextView tvEnterNumber;

  /**
   * Only subclasses call this. The view arguments follow alphabetical field order, and the
   * subclass passes them by position, so reordering parameters here silently swaps views between
   * fields of the same type.
   */
  protected ActivityGiftVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, TextInputEditText etVoucherNumber, ConstraintLayout layout1,
      LinearLayout llEnterNumber, ProgressBar progressBar, View toolbarLayout,
      TextView tvEnterNumber) {
    // _localFieldCount is the number of observable fields the binding tracks. The concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etVoucherNumber = etVoucherNumber;
    this.layout1 = layout1;
    this.llEnterNumber = llEnterNumber;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
    this.tvEnterNumber = tvEnterNumber;
  }

  @NonNull
  public static ActivityGiftVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component. This is the overload to call when no custom
    // component is installed.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout against parent, which supplies layout params and, when
    // attachToParent is true, also receives the new root. It returns the binding built for that
    // tree.
    return ViewDataBinding.<ActivityGiftVoucherBinding>inflateInternal(inflater, R.layout.activity_gift_voucher, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityGiftVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller must place getRoot() in a container
    // itself, for example through an activity's setContentView.
    return ViewDataBinding.<ActivityGiftVoucherBinding>inflateInternal(inflater, R.layout.activity_gift_voucher, null, false, component);
  }

  public static ActivityGiftVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding around views that already exist. The result is cast to this type, so the
    // view must be the root of an activity_gift_voucher tree.
    return (ActivityGiftVoucherBinding)bind(component, view, R.layout.activity_gift_voucher);
  }
}
