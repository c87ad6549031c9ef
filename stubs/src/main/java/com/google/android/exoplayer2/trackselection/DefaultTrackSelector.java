// Stand-in for ExoPlayer 2.14 (com.google.android.exoplayer2): the video renderer is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

/** Chooses tracks under its Parameters (e.g. a maximum video size). */
public class DefaultTrackSelector extends TrackSelector {
  private Parameters parameters = new Parameters(Integer.MAX_VALUE, Integer.MAX_VALUE);

  public DefaultTrackSelector(Context context) {}

  /**
   * Both arguments are ignored in this stub; ExoPlayer keeps the factory and uses it to build its
   * adaptive video selections.
   */
  public DefaultTrackSelector(Context context, TrackSelection.Factory trackSelectionFactory) {}

  public Parameters getParameters() {
    return parameters;
  }

  public ParametersBuilder buildUponParameters() {
    return new ParametersBuilder(parameters);
  }

  /**
   * Only stores the new limits here; ExoPlayer also makes the player choose its tracks again under
   * them.
   */
  public void setParameters(Parameters parameters) {
    this.parameters = parameters;
  }

  public void setParameters(ParametersBuilder parametersBuilder) {
    setParameters(parametersBuilder.build());
  }

  public static final class Parameters {
    public final int maxVideoWidth;
    public final int maxVideoHeight;

    Parameters(int maxVideoWidth, int maxVideoHeight) {
      this.maxVideoWidth = maxVideoWidth;
      this.maxVideoHeight = maxVideoHeight;
    }
  }

  public static final class ParametersBuilder {
    private int maxVideoWidth;
    private int maxVideoHeight;

    ParametersBuilder(Parameters from) {
      maxVideoWidth = from.maxVideoWidth;
      maxVideoHeight = from.maxVideoHeight;
    }

    /** Caps video at SD: 1279 x 719. */
    public ParametersBuilder setMaxVideoSizeSd() {
      return setMaxVideoSize(1279, 719);
    }

    public ParametersBuilder setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
      this.maxVideoWidth = maxVideoWidth;
      this.maxVideoHeight = maxVideoHeight;
      return this;
    }

    public Parameters build() {
      return new Parameters(maxVideoWidth, maxVideoHeight);
    }
  }
}
