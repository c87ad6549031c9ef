package buzz.binge.mobile.screenX.movie_details;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import buzz.binge.mobile.R;

/**
 * The blocking "loading" dialog shown while a request runs: a spinner with an optional message.
 * Callers decide whether it can be cancelled and dismiss it themselves.
 */
public class FetchingDialog extends AppCompatDialog {
    private final String message;

    public FetchingDialog(Context context) {
        this(context, null);
    }

    public FetchingDialog(Context context, String message) {
        super(context);
        this.message = message;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fetching);
        TextView messageText = findViewById(R.id.fetchingMessage);
        if (messageText != null) {
            messageText.setText(message != null ? message : getContext().getString(R.string.please_wait_msg));
        }
    }

    /**
     * Makes the window background transparent so only the spinner box shows; returns this dialog
     * for chaining.
     */
    public FetchingDialog setTransparentBackGroundResource() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return this;
    }
}
