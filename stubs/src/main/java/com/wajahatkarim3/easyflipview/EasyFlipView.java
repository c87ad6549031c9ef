/*
 * Stand-in for EasyFlipView (com.wajahatkarim3:EasyFlipView), not the real library: it is not
 * served here. A small working replacement with the library's layout convention and no XML
 * attributes.
 */
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A card with two faces. As in the library, the FIRST child is the back face and the SECOND child
 * is the front face; the front shows first. flipTheView() swaps which face is visible (the hidden
 * face is GONE), turning the card with a short rotation. As in the library (flipOnTouch defaults
 * to true), a tap anywhere on the card also flips it, unless the card was just flipped (so a tap
 * on a child whose click listener calls flipTheView() flips once); children still get the tap.
 */
public class EasyFlipView extends FrameLayout {

    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    private FlipState flipState = FlipState.FRONT_SIDE;
    private int flipDuration = 400;
    private boolean flipOnTouch = true;
    private long lastFlipAt = -1;
    private final GestureDetector tapDetector;

    public EasyFlipView(@NonNull Context context) {
        this(context, null);
    }

    public EasyFlipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyFlipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                boolean justFlipped = lastFlipAt >= 0 && SystemClock.uptimeMillis() - lastFlipAt < Math.max(flipDuration, 400);
                if (!justFlipped) flipTheView();
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isEnabled() && flipOnTouch) tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the touches no child takes, so a tap on a plain part of the card reaches the detector. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && flipOnTouch) return true;
        return super.onTouchEvent(event);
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
        lastFlipAt = SystemClock.uptimeMillis();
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

    /** Whether a tap on the card flips it (true by default, as in the library). */
    public void setFlipOnTouch(boolean flipOnTouch) {
        this.flipOnTouch = flipOnTouch;
    }

    public boolean isFlipOnTouch() {
        return flipOnTouch;
    }
}
