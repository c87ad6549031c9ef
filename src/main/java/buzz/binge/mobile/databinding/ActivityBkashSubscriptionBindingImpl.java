/*
 * Concrete binding for activity_bkash_subscription. Sixteen view ids are mapped to slots 1 through
 * 16, mapBindings fills a 17-entry array from the inflated tree, and the constructor casts each
 * slot into the parent's fields while keeping slot 0, the root ConstraintLayout, for itself. With
 * no bound variables or expressions, updating is just a dirty flag: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package buzz.binge.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

public class ActivityBkashSubscriptionBindingImpl extends ActivityBkashSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because index 0 of the bindings array holds the root; 16 ids plus
        // the root gives the 17 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.radioBtnBkashLayout, 2);
        sViewsWithIds.put(R.id.guideline1, 3);
        sViewsWithIds.put(R.id.bkashAcnInfoLayout, 4);
        sViewsWithIds.put(R.id.radio_bkash, 5);
        sViewsWithIds.put(R.id.bkashNumberTv, 6);
        sViewsWithIds.put(R.id.deleteAcnTv, 7);
        sViewsWithIds.put(R.id.addBKashAcnTv, 8);
        sViewsWithIds.put(R.id.groupDeleteNumberLayout, 9);
        sViewsWithIds.put(R.id.bkashTitle, 10);
        sViewsWithIds.put(R.id.termsLayout, 11);
        sViewsWithIds.put(R.id.bkashLogo, 12);
        sViewsWithIds.put(R.id.textView4, 13);
        sViewsWithIds.put(R.id.licenseTv, 14);
        sViewsWithIds.put(R.id.conditionCheckBox, 15);
        sViewsWithIds.put(R.id.paymentBtn, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBkashSubscriptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root for each id in the table and stores the view at that index.
        // For example, R.id.paymentBtn maps to 16 and becomes the Button cast from bindings[16].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBkashSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of arguments must match the parent constructor, which starts with
        // addBKashAcnTv from slot 8. Same-type slots such as the ConstraintLayouts at 4, 2 and 11
        // could be swapped without a compile error, which would point the fields at the wrong
        // views. The 0 means nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag the inflater left on the root ConstraintLayout. setRootTag next stores
        // this binding on root, so bind can reuse it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so executeBindings runs before the first draw.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, as there are no separate variables to mark.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and keeps none, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * invalidateAll in the constructor narrows the all-ones start value to 0x1, and
     * executeBindings sets it to 0. hasPendingBindings treats any nonzero value as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
