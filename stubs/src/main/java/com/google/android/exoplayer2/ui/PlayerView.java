// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

/**
 * The view a player draws into: a dark grey picture area (16:9, fitted or zoomed by the resize
 * mode, on black) with a small label that shows the player's state (no picture is decoded here).
 */
public class PlayerView extends FrameLayout {
  public static final int SHOW_BUFFERING_NEVER = 0;
  public static final int SHOW_BUFFERING_WHEN_PLAYING = 1;
  public static final int SHOW_BUFFERING_ALWAYS = 2;

  private final AspectRatioFrameLayout contentFrame;
  private final View surfaceView;
  private final TextView stateLabel;
  private Player player;
  private boolean useController = true;

  private final Player.Listener stateListener = new Player.Listener() {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      updateLabel();
    }
  };

  public PlayerView(Context context) {
    this(context, null);
  }

  public PlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackgroundColor(Color.BLACK);
    contentFrame = new AspectRatioFrameLayout(context, null);
    addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    // A plain View rather than the SurfaceView or TextureView of ExoPlayer, so nothing can render
    // into what getVideoSurfaceView returns.
    surfaceView = new View(context);
    surfaceView.setBackgroundColor(Color.DKGRAY);
    contentFrame.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    stateLabel = new TextView(context);
    stateLabel.setTextColor(Color.WHITE);
    stateLabel.setGravity(Gravity.CENTER);
    addView(stateLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  public Player getPlayer() {
    return player;
  }

  public void setPlayer(Player player) {
    if (this.player == player) return;
    if (this.player != null) this.player.removeListener(stateListener);
    this.player = player;
    if (player != null) player.addListener(stateListener);
    updateLabel();
  }

  private void updateLabel() {
    String text = "";
    if (player != null) {
      switch (player.getPlaybackState()) {
        case Player.STATE_BUFFERING: text = "Loading"; break;
        case Player.STATE_READY: text = player.getPlayWhenReady() ? "Playing" : "Paused"; break;
        case Player.STATE_ENDED: text = "Ended"; break;
        default: text = "";
      }
    }
    stateLabel.setText(text);
  }

  /** The view the picture would be drawn on. */
  public View getVideoSurfaceView() {
    return surfaceView;
  }

  public boolean getUseController() {
    return useController;
  }

  public void setUseController(boolean useController) {
    this.useController = useController;
  }

  public int getResizeMode() {
    return contentFrame.getResizeMode();
  }

  public void setResizeMode(int resizeMode) {
    contentFrame.setResizeMode(resizeMode);
  }

  /**
   * No controls exist in this stub, so showController, hideController and setShowBuffering do
   * nothing and useController is only stored; ExoPlayer's PlayerView shows or hides its controls
   * and buffering spinner with them.
   */
  public void showController() {}

  public void hideController() {}

  public void setShowBuffering(int showBuffering) {}
}
