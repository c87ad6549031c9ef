/*
 * Shows a full-screen landscape prompt for the next video, with its banner and name. When flag is
 * true, a five-second countdown ends in playVod, and the user can play at once or cancel. When
 * flag is false, those controls are hidden, a subscribe message appears and only the subscription
 * screen is offered. Subclasses supply playVod and cancelCall.
 */
package buzz.binge.mobile.screenX.showVideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import buzz.binge.mobile.R;
import buzz.binge.mobile.screen.subscription.SubscriptionActivity;

import com.squareup.picasso.Picasso;

public abstract class NextDialog extends Dialog {

    public abstract void playVod();
    public abstract void cancelCall();
    public Activity c;
    public Dialog d;

    TextView count_down,movie_name;
    TextView playNext,go_to_sub,cancel;
    ImageView banner;
    CountDownTimer mCountDownTimer ;
    /**
     * The value shown on the next tick. It starts at 5 and is decremented after each display.
     */
    int secondsRemaining = 5;
    String url;
    String name;
    boolean flag;

    public NextDialog(Activity activity,String url,String name,boolean flag) {

        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.c = activity;
        this.url = url;
        this.name = name;
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        c.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.dialog_play_next);

        count_down = findViewById(R.id.count_down);
        movie_name = findViewById(R.id.movie_name);
        banner = findViewById(R.id.banner);
        playNext = findViewById(R.id.play_nxt);
        cancel = findViewById(R.id.cancel);
        go_to_sub = findViewById(R.id.goto_subscrib);

        Picasso.with(c).load(url).
                placeholder(R.drawable.place_holder_vod)
                .error(R.drawable.place_holder_vod)
                .into(banner);
        movie_name.setText(name);
        // The cancel and play-next buttons are visible only in this branch. This is the only
        // branch that creates the timer, so tapping them never reaches a null timer.
        if(flag) {
            go_to_sub.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
            playNext.setVisibility(View.VISIBLE);
            initCounter();
        }
        else {
            Toast.makeText(c,"Paid Content Please Subscribe", Toast.LENGTH_LONG).show();
            go_to_sub.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
            playNext.setVisibility(View.GONE);
            count_down.setText("");
        }

        go_to_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.startActivity(new Intent(c, SubscriptionActivity.class));
                // Finishing the host activity closes the screen behind the dialog as well, not
                // just the dialog.
                c.finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the timer first keeps onFinish from calling playVod after the user
                // cancelled.
                mCountDownTimer.cancel();
                cancelCall();
                dismiss();
            }
        });

        playNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, this path does not dismiss the dialog itself.
                mCountDownTimer.cancel();
                playVod();

            }
        });
    }

    void initCounter(){
        // Five-second timer that ticks every second. The first tick fires at start, so the text
        // reads 5, then 4 and so on, though the last tick before onFinish can be skipped.
        mCountDownTimer=new CountDownTimer(5000,1000) {

            @Override
            public void onTick(long l) {
                count_down.setText("Up next in "+secondsRemaining+" sec");
                secondsRemaining--;
            }

            @Override
            public void onFinish() {
                mCountDownTimer.cancel();
                playVod();
            }
        };
        mCountDownTimer.start();
    }
}
