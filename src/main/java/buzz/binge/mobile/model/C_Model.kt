package buzz.binge.mobile.model

/**
 * Plain success/message answer (unsubscribe calls).
 */
data class C_Model(
    val is_success: Boolean,
    val message: String?
)
