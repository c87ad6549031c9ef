package buzz.binge.mobile.screenX.tvod;

/**
 * EventBus event posted after a TVOD purchase; subscribers hide their Subscribe button when
 * isSuccess() is true.
 */
public class TvodSubscriptionMessageEvent {
    private final String message;
    private final boolean success;

    public TvodSubscriptionMessageEvent(String message, boolean success) {
        this.message = message;
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
