/*
 * Binding for fragment_favorite_page. mapBindings fills three slots: the FrameLayout root, the
 * list and the empty-state text. The private constructor passes the last two to the parent and
 * keeps the root itself. Construction ends with invalidateAll, so one rebind is always scheduled.
 */
package buzz.binge.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

/**
 * This layout has no variables or expressions, so a rebind only clears the dirty flag.
 */
public class FragmentFavoritePageBindingImpl extends FragmentFavoritePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recylerView, 1);
        sViewsWithIds.put(R.id.noRecode, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundRootLayout;

    public FragmentFavoritePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots are the root plus the two ids above; the casts below must follow the parent's
        // parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is noRecode and bindings[1] is recylerView, the reverse of slot order,
        // because the parent takes its parameters alphabetically by field name.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.boundRootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag checked by the mapper; setRootTag then attaches this binding to
        // the root.
        this.boundRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark a pending rebind; requestRebind then schedules
                // executeBindings.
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
        // True for every id, although nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag, which ends hasPendingBindings returning true.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
