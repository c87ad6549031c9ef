/*
 * Concrete binding for activity_bkash_webview. Seven view ids map to slots 1 through 7,
 * mapBindings fills an 8-entry array from the view tree, and the constructor hands the slots to
 * the parent while keeping the root ConstraintLayout from slot 0. Because nothing is data-bound,
 * rebinding only clears a dirty flag: invalidateAll raises it and asks for a rebind,
 * executeBindings lowers it, and hasPendingBindings reads it.
 */
package buzz.binge.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import buzz.binge.mobile.R;

public class ActivityBkashWebviewBindingImpl extends ActivityBkashWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 is kept for the root, so seven ids plus the root give the 8 entries requested
        // from mapBindings.
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.bkashContentLayout, 2);
        sViewsWithIds.put(R.id.bkashLogo, 3);
        sViewsWithIds.put(R.id.accountTV, 4);
        sViewsWithIds.put(R.id.paymentBtn, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.progressBar1, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBkashWebviewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds each listed id under root and puts the view at its mapped index. For
        // example, R.id.webview maps to 6 and is cast to WebView from bindings[6].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBkashWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, which starts with accountTV from slot
        // 4, rather than slot order. The 0 tells ViewDataBinding that no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.view.View) bindings[1]
            , (android.webkit.WebView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the inflater's tag on the root ConstraintLayout before setRootTag records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so executeBindings runs once before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every id is accepted and nothing is stored, because no variables exist in this layout.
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
     * The all-ones value lasts only until the constructor's invalidateAll sets 0x1, and
     * executeBindings brings it to 0. Any nonzero value counts as a pending rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
