package buzz.binge.mobile.screen.splash;

import android.graphics.drawable.AnimationDrawable;

public class AnimationDrawableWithCallback extends AnimationDrawable {

    private boolean finished;
    private IAnimationFinishListener animationFinishListener;

    public interface IAnimationFinishListener {
        void onAnimationFinished();
    }

    public AnimationDrawableWithCallback(AnimationDrawable animationDrawable) {
        finished = false;
        // Copies only frames and their durations. Other settings, such as one-shot, stay at their
        // defaults.
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            this.addFrame(animationDrawable.getFrame(i), animationDrawable.getDuration(i));
        }
        // Adding the first frame selects it, which may already look like the end.
        finished = false;
    }

    public void setAnimationFinishListener(IAnimationFinishListener animationFinishListener) {
        this.animationFinishListener = animationFinishListener;
    }


    @Override
    public boolean selectDrawable(int idx) {
        // Any index at or past the last frame counts as the end. For 5 frames, index 4 is still
        // selected; indexes past it return false without calling super.
        if (idx >= getNumberOfFrames() - 1) {
            boolean selected = idx == getNumberOfFrames() - 1 && super.selectDrawable(idx);

            // Animation has finished!
            if (!finished) {
                finished = true;
                if (animationFinishListener != null) {
                    animationFinishListener.onAnimationFinished();
                }
            }

            return selected;
        }

        return super.selectDrawable(idx);
    }
}
