// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a PlayerView sizes its picture with, by the resize mode: a 16:9 picture (no video is
 * decoded here, so no other size is known) fitted inside the view, or zoomed to fill it (the
 * edges cropped), or stretched (FILL).
 */
public final class AspectRatioFrameLayout extends FrameLayout {
  public static final int RESIZE_MODE_FIT = 0;
  public static final int RESIZE_MODE_FIXED_WIDTH = 1;
  public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
  public static final int RESIZE_MODE_FILL = 3;
  public static final int RESIZE_MODE_ZOOM = 4;

  public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private static final float VIDEO_ASPECT_RATIO = 16f / 9f;
  private int resizeMode = RESIZE_MODE_FIT;

  public int getResizeMode() {
    return resizeMode;
  }

  public void setResizeMode(int resizeMode) {
    this.resizeMode = resizeMode;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    if (width == 0 || height == 0 || resizeMode == RESIZE_MODE_FILL) return;
    boolean videoWider = VIDEO_ASPECT_RATIO > (float) width / height;
    if (videoWider == (resizeMode == RESIZE_MODE_ZOOM)) width = (int) (height * VIDEO_ASPECT_RATIO);
    else height = (int) (width / VIDEO_ASPECT_RATIO);
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }
}
