/*
 * Wraps a continue-watching reply: a success flag, a message and the saved progress entries.
 */
package buzz.binge.mobile.model.continue_watch

data class ContinueWatchModel(
    val is_success: Boolean,
    val message: String,
    val progress_status: List<ProgressStatu>
)
