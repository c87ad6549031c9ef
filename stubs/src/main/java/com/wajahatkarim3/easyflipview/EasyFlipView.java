/*
 * Stand-in for EasyFlipView (com.wajahatkarim3:EasyFlipView), not the real library: it is not
 * served here. A small working replacement with the library's layout convention and no XML
 * attributes.
 */
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A card with two faces. As in the library, the FIRST child is the back face and the SECOND child
 * is the front face; the front shows first. flipTheView() swaps which face is visible (the hidden
 * face is GONE), turning the card with a short rotation.
 */
public class EasyFlipView extends FrameLayout {

    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    private FlipState flipState = FlipState.FRONT_SIDE;
    private int flipDuration = 400;

    public EasyFlipView(@NonNull Context context) {
        super(context);
    }

    public EasyFlipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyFlipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrentSide();
    }

    @Nullable
    private View frontFace() {
        int count = getChildCount();
        if (count == 0) return null;
        return getChildAt(count > 1 ? 1 : 0);
    }

    @Nullable
    private View backFace() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private void showCurrentSide() {
        View front = frontFace();
        View back = backFace();
        boolean frontSide = flipState == FlipState.FRONT_SIDE;
        if (front != null) front.setVisibility(frontSide || back == null ? VISIBLE : GONE);
        if (back != null) back.setVisibility(frontSide ? GONE : VISIBLE);
    }

    /** Shows the other face; the state changes at once, the rotation follows. */
    public void flipTheView() {
        flipState = flipState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        showCurrentSide();
        View shown = flipState == FlipState.FRONT_SIDE ? frontFace() : backFace();
        if (shown != null && flipDuration > 0) {
            shown.animate().cancel();
            shown.setRotationY(flipState == FlipState.FRONT_SIDE ? -90f : 90f);
            shown.animate().rotationY(0f).setDuration(flipDuration / 2).start();
        }
    }

    public boolean isFrontSide() {
        return flipState == FlipState.FRONT_SIDE;
    }

    public boolean isBackSide() {
        return flipState == FlipState.BACK_SIDE;
    }

    @NonNull
    public FlipState getCurrentFlipState() {
        return flipState;
    }

    /** Length of the turn in milliseconds; 0 turns without animation. */
    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public int getFlipDuration() {
        return flipDuration;
    }
}
