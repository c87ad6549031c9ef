/*
 * Provides static helpers that report viewing time to the backend through Retrofit calls on
 * APIInterface. The two sendTvDuration overloads post a TV channel duration, one computed from a
 * start/end pair and one given as a total, and both skip the request when the value is not
 * positive. The VOD methods post usage either as a start/end pair or as a total, with no such
 * check. Each call is enqueued asynchronously and its outcome is only logged, so callers get no
 * result and there is no retry.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.tv;

import android.util.Log;

import buzz.binge.mobile.model.Success;
import buzz.binge.mobile.network.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadTvDuration {

    private static final String TAG = "UploadTvDuration";

    /**
     * customerId must be a decimal integer string. Integer.parseInt throws NumberFormatException
     * otherwise, before any request is made.
     */
    public static void sendTvDuration(APIInterface apiInterface, String token, String customerId, int programId, int channelId, long startTime, long endTime) {

        long totalDuration = endTime - startTime;
        // Integer division truncates: start 1000 and end 4500 give 3500, then 3. Any gap below
        // 1000 becomes 0 and sends nothing.
        totalDuration = totalDuration / 1000;

        Log.d(TAG, "sendTvDuration: " + totalDuration);

        // Also filters out an endTime earlier than startTime, whose difference is negative.
        if (totalDuration > 0) {

            Call<Success> sendTvDurationCall = apiInterface.sendTvChannelDuration(token,
                    Integer.parseInt(customerId), programId, channelId, totalDuration);

            // enqueue runs the request off the calling thread; on Android, Retrofit delivers these
            // callbacks on the main thread.
            sendTvDurationCall.enqueue(new Callback<Success>() {
                @Override
                public void onResponse(Call<Success> call, Response<Success> response) {
                    // A non-2xx response is logged with its HTTP status code only.
                    if (response.isSuccessful()) Log.d(TAG, "onResponse: upload success");
                    else Log.d(TAG, "onResponse: upload failed" + response.code());
                }

                @Override
                public void onFailure(Call<Success> call, Throwable t) {
                    // Reached on network errors, or when building the request or reading the
                    // response throws.
                    Log.d(TAG, "onFailure: " + t.getMessage());

                }
            });
        }
    }

    /**
     * Works like the other overload, but the caller supplies the total, which is sent as given
     * with no division.
     */
    public static void sendTvDuration(APIInterface apiInterface, String token, String customerId, int programId, int channelId, long total) {


        Log.d(TAG, "sendTvDuration: " + total);

        // A zero or negative total sends nothing.
        if (total > 0) {

            Call<Success> sendTvDurationCall = apiInterface.sendTvChannelDuration(token,
                    Integer.parseInt(customerId), programId, channelId, total);

            sendTvDurationCall.enqueue(new Callback<Success>() {
                @Override
                public void onResponse(Call<Success> call, Response<Success> response) {
                    if (response.isSuccessful()) Log.d(TAG, "onResponse: upload success");
                    else Log.d(TAG, "onResponse: upload failed" + response.code());
                }

                @Override
                public void onFailure(Call<Success> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());

                }
            });
        }
    }


    /**
     * Unlike the TV methods, sends start and end separately and makes the request even when end is
     * not after start.
     */
    public static void sendVodDuration(APIInterface apiInterface, String token, String customerId, int programId, int channelId, long startTime, long endTime) {

        Log.d(TAG, "sendVodDuration: " + startTime);


        Call<Success> success = apiInterface.userUsage(token,
                Integer.parseInt(customerId), programId, channelId, startTime, endTime);

        success.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                if (response.isSuccessful()) {

                    Log.d(TAG, "onResponse: upload success");

                } else Log.d(TAG, "onResponse: upload failed" + response.code());
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());

            }
        });
    }


    /**
     * Sends a single total through the other userUsage overload. There is no positivity check here
     * either.
     */
    public static void sendVodDurationOnly(APIInterface apiInterface, String token, String customerId, int programId, int channelId, long total) {

        Log.d(TAG, "sendVodDuration: " + total);


        Call<Success> success = apiInterface.userUsage(token,
                Integer.parseInt(customerId), programId, channelId, total);

        success.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                if (response.isSuccessful()) {

                    Log.d(TAG, "onResponse: upload success");

                } else Log.d(TAG, "onResponse: upload failed" + response.code());
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());

            }
        });
    }



}
