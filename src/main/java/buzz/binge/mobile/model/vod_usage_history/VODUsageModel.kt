/*
 * Top-level response: success flag, message, and a non-null Usages payload.
 */
package buzz.binge.mobile.model.vod_usage_history

data class VODUsageModel(
    val is_success: Boolean,
    val message: String,
    val usages: Usages
)
