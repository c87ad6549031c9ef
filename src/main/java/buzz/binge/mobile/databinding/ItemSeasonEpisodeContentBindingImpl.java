/*
 * Turns an inflated item_season_episode_content tree into the parent's eight typed views. The
 * public constructor has mapBindings walk the tree from root and fill a nine-slot array using
 * sViewsWithIds. The private constructor casts slots 1 to 8 into the parent's fields and keeps
 * slot 0, the FrameLayout root, in mboundView0. It then clears the root's tag, registers the
 * binding on the root view and marks it dirty. Later binding passes only reset mDirtyFlags.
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
public class ItemSeasonEpisodeContentBindingImpl extends ItemSeasonEpisodeContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the ConstraintLayout whose id is rootLayout, found below the FrameLayout root
        // in slot 0; it is not the root itself.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.contentImage, 2);
        sViewsWithIds.put(R.id.primeIV, 3);
        sViewsWithIds.put(R.id.playImage, 4);
        sViewsWithIds.put(R.id.progressBar1, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.ratingTv, 7);
        sViewsWithIds.put(R.id.timeText, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemSeasonEpisodeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root plus eight id slots numbered 1 to 8 with no gaps. A new id needs slot
        // 9 and this size raised to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSeasonEpisodeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced order: contentImage leads alphabetically, so slot 2 comes first, then name from
        // 6, playImage from 4, primeIV from 3, progressBar1 from 5, ratingTv from 7, rootLayout
        // from 1 and timeText from 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root that mapBindings used to find it, now that slot 0 is filled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all bits, leaving mDirtyFlags at 0x1 and a
        // binding pass requested.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
