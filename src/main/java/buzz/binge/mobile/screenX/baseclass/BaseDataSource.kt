/*
 * Wraps Retrofit calls so callers get a Result instead of a Response or an exception. getResult
 * runs the suspending call and turns success into Result.success with the body. It turns HTTP
 * failures and thrown exceptions into Result.error with a tag string and a status code.
 * processError, getInBetweenString and error form a separate path: they read a JSON error body
 * with the injected Gson and trim its detail text down to a message.
 */
package buzz.binge.mobile.screenX.baseclass

import android.util.Log

import buzz.binge.mobile.model.ErrorResponse
import buzz.binge.mobile.screenX.Result

import com.google.gson.Gson

import retrofit2.Response

abstract class BaseDataSource(val gson: Gson) {
    companion object{
        const val NO_INTERNET = "Please check your internet connection"
        const val ERROR_400 = "Something is wrong, please try later"
        const val ERROR_401 = "Your session might have expired. Please login."
        const val ERROR_404 = "The information is not found."
        const val ERROR_405 = "This operation is not allowed."
        const val ERROR_500 = "Something is wrong in the server, please try later"
        const val ERROR_408 = "Timed out. Please check your internet."
    }
    private val TAG = "BaseDataSource"

    /**
     * A 401 is split out as "UNAUTHORIZED" so callers can tell an expired session apart from the
     * other codes, which all become "API_ERROR". Any thrown exception, such as a timeout or a
     * dropped connection, becomes code 599.
     */
    suspend fun <T> getResult(call: suspend () -> Response<T>): Result<T> {
        try {
            val response = call()
            Log.d(TAG, "getResult: $response")
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx response with no body, such as a 204, still counts as success, with null
                // data.
                return if (body != null) Result.success(body) else Result.success(null)
            }
            else if (response.code() == 401){
                return Result.error("UNAUTHORIZED",null, response.code())
            }
            else {
                return Result.error("API_ERROR",null, response.code())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "getResult: ${e.message}")
            return Result.error("NETWORK_CONNECT_TIMEOUT_ERROR",null, 599)
        }
    }

    private fun <T> processError(response: Response<T>): Result<T> {
        val errorResponse  = gson.fromJson(response.errorBody()?.charStream(),
            ErrorResponse::class.java)
        // If Gson yields null, the HTTP reason phrase becomes the message.
        if (errorResponse == null) {
            return error(response.code(),response.message())
        } else {
            val startIndex = errorResponse.detail.indexOf(':')
            // With no ':', the text inside the parentheses is kept and cut after the first comma:
            // "x(a, b)" gives "a, b", then " b". With no comma the index is -1, so the whole text
            // stays.
            if (startIndex == -1){
                errorResponse.detail = getInBetweenString(errorResponse.detail,'(',')')
                val index = errorResponse.detail.indexOf(',')
                return error(response.code(), errorResponse.detail.substring(index+1))
            } else {
                // With a ':', the text after the first colon is taken and only its bracketed part
                // is kept: "err: [bad]" gives "bad".
                errorResponse.detail = errorResponse.detail.substring(startIndex+1)
                return error(response.code(), getInBetweenString(errorResponse.detail,'[',']'))
            }
        }
    }

    /**
     * Returns the input unchanged when initialChar is absent. Otherwise it returns the text after
     * the first initialChar up to the first endChar.
     */
    private fun getInBetweenString(input:String,initialChar:Char,endChar:Char):String{
        val subString = input.run {
            val startIndex = indexOf(initialChar)
            if (startIndex == -1) return input //Can't find the char!
            val endIndex = indexOf(endChar)
            substring(startIndex+1, if (endIndex == -1) lastIndex else endIndex)
        }
        return subString
    }

    private fun <T> error(code:Int? = null, errorMessage: String?): Result<T> {
        return Result.error(errorMessage,null, code)
    }
}
