package buzz.binge.mobile.model

/**
 * Error body of a failed request; detail holds the server's explanation.
 */
data class ErrorResponse(
    var detail: String
)
