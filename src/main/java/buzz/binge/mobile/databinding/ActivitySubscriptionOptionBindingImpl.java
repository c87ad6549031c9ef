/*
 * Concrete binding for the subscription-option layout. It collects the root and 35 id-bearing
 * views into an array, casts each slot to its type and passes them to the parent in the order of
 * its parameters, which differs from the slot order. The class holds no variables. A single dirty
 * flag, set by invalidateAll, cleared by executeBindings and read by hasPendingBindings, is its
 * only state, and every access to it holds the object's lock.
 */
package buzz.binge.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

public class ActivitySubscriptionOptionBindingImpl extends ActivitySubscriptionOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the entries here and run 1 to 35, because slot 0 is the
        // root. Each number must match the index read in the constructor's casts.
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.moreTv, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
        sViewsWithIds.put(R.id.parentContent, 5);
        sViewsWithIds.put(R.id.current_plan_layout, 6);
        sViewsWithIds.put(R.id.current_plan, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.empty_text, 9);
        sViewsWithIds.put(R.id.active_package, 10);
        sViewsWithIds.put(R.id.selectPaymentTypeTV, 11);
        sViewsWithIds.put(R.id.typeLinearLayout, 12);
        sViewsWithIds.put(R.id.radioBtnMobileBalanceLayout, 13);
        sViewsWithIds.put(R.id.guideline2, 14);
        sViewsWithIds.put(R.id.radio_mobile, 15);
        sViewsWithIds.put(R.id.gdMB, 16);
        sViewsWithIds.put(R.id.titleMP, 17);
        sViewsWithIds.put(R.id.mblText, 18);
        sViewsWithIds.put(R.id.radioBtnBkashLayout, 19);
        sViewsWithIds.put(R.id.guideline1, 20);
        sViewsWithIds.put(R.id.radio_bkash, 21);
        sViewsWithIds.put(R.id.gdBK, 22);
        sViewsWithIds.put(R.id.bkashTitle, 23);
        sViewsWithIds.put(R.id.radioBtnPortWalletLayout, 24);
        sViewsWithIds.put(R.id.guideline3, 25);
        sViewsWithIds.put(R.id.radio_portwallet, 26);
        sViewsWithIds.put(R.id.gdPW, 27);
        sViewsWithIds.put(R.id.titlePR, 28);
        sViewsWithIds.put(R.id.radioBtnGiftVoucherLayout, 29);
        sViewsWithIds.put(R.id.guideline4, 30);
        sViewsWithIds.put(R.id.radio_GiftVoucher, 31);
        sViewsWithIds.put(R.id.gdGV, 32);
        sViewsWithIds.put(R.id.titleGV, 33);
        sViewsWithIds.put(R.id.buyPlanBtn, 34);
        // termsText takes the highest slot, 35, which fixes the array size below.
        sViewsWithIds.put(R.id.termsText, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

    public ActivitySubscriptionOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots = the root plus 35 ids. If a new id is added at slot 36 without raising this
        // count, the casts go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. The views follow the parent's alphabetical parameters, not
        // slot order. For example, activePackage is first but reads slot 10, bkashTitle reads 23,
        // and buyPlanBtn reads 34.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RadioButton) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Slot 0 holds the root, kept privately here and not exposed as a public field.
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag on the next line then attaches this
        // binding to the root view.
        this.boundRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, because this binding has nothing else to mark as changed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones start value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id as set, without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind just resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
