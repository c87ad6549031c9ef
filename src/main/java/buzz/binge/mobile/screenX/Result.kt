package buzz.binge.mobile.screenX

/**
 * Outcome of a repository call as observers see it: a status, the data (if any), a message and,
 * for errors, the HTTP or app error code (599 for network failures).
 */
data class Result<out T>(
    val status: Status,
    val data: T?,
    var message: String?,
    val errorCode: Int? = null
) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING,
        EMPTY
    }

    companion object {
        fun <T> success(data: T?, message: String? = null): Result<T> =
            Result(Status.SUCCESS, data, message)

        fun <T> error(message: String? = null, data: T? = null, code: Int? = null): Result<T> =
            Result(Status.ERROR, data, message, code)

        fun <T> loading(data: T? = null): Result<T> =
            Result(Status.LOADING, data, null)
    }
}
