/*
 * Static helpers used across the app. Most of them read or write the default SharedPreferences
 * under keys from Constant, while others build and launch intents (login prompt, sharing, store
 * page), show dialogs and toasts, format durations and build live TV stream URLs. The public
 * static non-final fields hold state that other code shares across screens for the life of the
 * process. removeData resets the default preferences but keeps the country code, then clears the
 * API cache preferences file and the Evdezo user. Writes go through apply(), which updates the
 * in-memory values at once and saves to disk later, so a read right after a write sees the new
 * value.
 */
package buzz.binge.mobile.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import buzz.binge.mobile.R;
import buzz.binge.mobile.database.MovieDatabase;
import buzz.binge.mobile.model.all_product.Genry;
import buzz.binge.mobile.model.productdetails.Product;
import buzz.binge.mobile.screen.login.PreLoginActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.movie_details.PassMovieData;

import io.evdezo.hanselsdk.Evdezo;

import java.util.List;

public class Utility {

    private static final String TAG = "Utility";
    /**
     * Shared mutable state: these fields are static, unsynchronized and non-final, so any caller
     * can change them and every other caller sees the change. This index starts at -1.
     */
    public static int relatedProductIndex = -1;
    public static boolean isClicked;
    public static boolean isShownRegularUser;
    public static PassMovieData passMovie;
    public static List<Product> relatedProducts;
    /**
     * The package fields start at 99 until code elsewhere assigns real values. The amount is a
     * Double here, while getPackAmount reads an int from preferences.
     */
    public static Double PACKAGE_AMOUNT = 99.0;
    public static int PACKAGE_DAY = 99;
    public static int PACKAGE_ID = 99;
    public static boolean ISCUSTOM = false;
    public static boolean isAudioServiceOrVideoService = false;
    public static boolean isReloadRequired = false;

    public static int CHECK_PERMISSION_REQUEST_CODE = 7;
    /**
     * Used with matches(), this accepts exactly four ASCII digits and nothing else.
     */
    public static final String OTP_REGEX = "[0-9]{4}";
    public static final String PROFILE_DATA = "profile_data";

    /**
     * Returns true if any one clause matches. Because && binds tighter than ||, the first clause
     * needs both BRAND and DEVICE to start with "generic". Any PRODUCT containing "sdk" already
     * matches, and that covers the "sdk_x86" and "sdk_google" values too.
     */
    public static boolean isEmulator() {
        return Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator");
    }


    public static void editInPreference(Context context, String key, String value) {

        // Passing a null value to putString removes the key instead of storing a value.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        editor.putString(key, value);
        editor.apply();
    }//end method

    /**
     * Any exception here is swallowed, so if the write fails the old value stays in place and no
     * error reaches the caller.
     */
    public static void editIntegerInPreference(Context context, String key, int intValue) {

        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();

            editor.putInt(key, intValue);
            editor.apply();
        } catch (Exception ignored) {

        }
    }//end method

    /**
     * Joins the lower-cased titles with no separator, for example "Action" and "Drama" give
     * "actiondrama". An empty list gives "", and a null title throws a NullPointerException.
     */
    public static String getGenra(List<Genry> genre) {

        String gen = "";
        for (int i = 0; i < genre.size(); i++) {
            gen = gen + genre.get(i).getTitle().toLowerCase();

        }
        return gen;
    }

    public static int getTotalTimeSpend(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns 0 when no value has been stored yet.
        return defaultSharedPreferences.getInt(Constant.Companion.getWatchedTimeHistory(), 0);
    }

    public static int getSpendControlTime(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        return defaultSharedPreferences.getInt(Constant.Companion.getSpendControlInMin(), 0);
    }


    /**
     * Returns true only when the user is not logged in and the prompt was raised. The user's
     * choice arrives later through the button listeners. For a logged-in user it returns false and
     * shows nothing.
     */
    public static Boolean ispromptUserLoginDialog(Context context,Boolean skipDashboard) {

        if(!AppUtils.Companion.isCustomerUserLoggedIn(context)) {

            MemberAlert cdd = new MemberAlert(context);

            cdd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // Not cancelable, so the back key and outside taps do not close the dialog; the user
            // has to press one of the two buttons.
            cdd.setCancelable(false);

            try {
                cdd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }


            Button btnYes = cdd.findViewById(R.id.btn_yes);
            Button btnNo = cdd.findViewById(R.id.btn_no);

            btnYes.setOnClickListener(view -> {
                Intent intent = new Intent(context, PreLoginActivity.class);
                intent.putExtra("member_alert", true);
                // NEW_TASK together with CLEAR_TASK replaces the whole back stack with the login
                // screen. The member_alert extra is passed along to that screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            });
            btnNo.setOnClickListener(view -> {
                try {
                    cdd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When skipDashboard is false, No also restarts DashBoard as a fresh task with no
                // animation. When it is true, No only closes the dialog. A null skipDashboard
                // throws on unboxing.
                if(!skipDashboard){
                    Intent intent = new Intent(context, DashBoard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                }


            });

            return true;
        }else{
            return false;
        }

    }

    public static String getMSISDNFromPrefer(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        return defaultSharedPreferences.getString(Constant.Companion.getMSISDN(), "");
    }

    /**
     * Reads the country code before clearing and writes it back afterwards, so it is the one
     * default-preference value that survives this reset. Reordering these steps would lose it. The
     * API cache file and the Evdezo user are then cleared as well.
     */
    public static void removeData(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // If no country code was ever stored, this returns the BD default, so after the reset that
        // default is written out explicitly.
        String countryNamecode = getCustomerCountryNameCode(context);


        defaultSharedPreferences.edit().clear().apply();

        Utility.editInPreference(context,Constant.Companion.getCOUNTRY_NAME_CODE(),countryNamecode);


        SharedPreferences sp = context.getSharedPreferences("ApiCacheSharedPreference", Context.MODE_PRIVATE);

        sp.edit().clear()
                .apply();

        Evdezo.getUser().clear();
    }

    public static String getUidFromPrefer(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uid = defaultSharedPreferences.getString(Constant.Companion.getUID(), "");
        return uid;
    }

    public static String getNameFromPrefer(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uid = defaultSharedPreferences.getString(Constant.Companion.getNAME(), "");
        return uid;
    }

    public static String getPaidOrUnpaidUser(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uid = defaultSharedPreferences.getString(Constant.Companion.getPrime_KEY(), "");
        return uid;
    }


    public static String getCustomerIdFromPrefer(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to DEFAULT_CUSTOMER_ID rather than "", so callers get that value when no
        // customer id is stored.
        String customerId = defaultSharedPreferences.getString(Constant.Companion.getID(), Constant.Companion.getDEFAULT_CUSTOMER_ID());
        return customerId;
    }

    public static String getCustomerTokenFromPrefer(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String customerId = defaultSharedPreferences.getString(Constant.Companion.getTOKEN(), "");
        return customerId;
    }

    public static Point getDisplaySize(Context context) {
        // Width and height follow the current rotation, so the two values swap between portrait
        // and landscape.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        return new Point(width, height);
    }


    public static boolean isOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * AlertDialog needs a context that can host a window, such as an Activity. The ok button only
     * cancels the dialog.
     */
    public static void showErrorDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("Error")
                .setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        })
                .create().show();
    }


    public static int getPackId(Context context) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Each of the three pack getters returns 0 when its key is absent.
        return defaultSharedPreferences.getInt(Constant.Companion.getPACKID(), 0);
    }

    public static int getPackDay(Context context) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        return defaultSharedPreferences.getInt(Constant.Companion.getPACKDAY(), 0);
    }


    public static int getPackAmount(Context context) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        return defaultSharedPreferences.getInt(Constant.Companion.getPACKAMOUNT(), 0);
    }


    public static void canOpenDetails(Context context, String vodId, int isFree, String category_title) {

        // Only vodId affects the result, and it is parsed as an int, so a non-numeric id throws
        // NumberFormatException.
        AppUtils.Companion.openVodDetailActivity(context, Integer.parseInt(vodId));
    }

    public static Boolean ableToPlayTV(Context context, buzz.binge.mobile.model.movielist_category.Product tv) {
        Boolean playable = true;

        // A prime user can always play. Otherwise only free_or_premium == 2 blocks playback: a
        // non-prime user with value 1 gets true, and with value 2 gets false. The stored flag
        // defaults to "", so a user with no stored flag is treated as non-prime.
        if (getPaidOrUnpaidUser(context).equals(Constant.Companion.getPrime())) {
            return true;
        }


        if (tv.getFree_or_premium() == 2) {
            playable = false;
        }
        return playable;
    }

    public static void shareApp(String title, Context context, Uri link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text comes out as "Hey check <title> <link>". A null link throws here.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check " + title + " " + link.toString());
        sendIntent.setType("text/plain");
        // NEW_TASK is set on both the inner intent and the chooser, so a non-Activity context can
        // start the share.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooser = Intent.createChooser(sendIntent, "share");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }


    //check all permission are granted or not
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null array returns true without checking anything, and so does an
        // empty array. The loop stops at the first permission that is not granted.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "hasPermissions: ");
                    return false;
                }
            }
        }
        return true;
    }


    public static boolean isValidEmail(CharSequence target) {
        // Null or empty text returns false before the pattern is tried. Otherwise the whole text
        // has to match the platform email pattern.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    public static String formatMillis(int milliSeconds) {

        // Example: 3,725,000 ms gives 1 hour, a remainder of 125,000 that gives 2 minutes, and
        // 5,000 left that gives 5 seconds, so the result is "1h 2m 5s".
        int hours = milliSeconds / 3600000;
        int minute = (milliSeconds % 3600000) / 60000;
        int seconds = ((milliSeconds % 3600000) % 60000) / 1000;
        String text = "";
        // Parts that are zero are left out, so 3,600,000 gives "1h " with a trailing space.
        // Anything under 1,000 ms, or any negative value, gives "".
        if (hours > 0) {
            text = text + hours + "h ";
        }
        if (minute > 0) {
            text = text + minute + "m ";
        }
        if (seconds > 0) {
            text = text + seconds + "s";
        }

        return text;
    }


    public static void clearAllDataFromDataBase(MovieDatabase mMovieDB) {
        if (mMovieDB != null) {
            // The clearing runs on a new thread and this method returns at once, so the tables may
            // still hold data when the caller moves on. A null database does nothing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mMovieDB.clearAllTables();
                }
            }).start();
        }
    }

    public static String getTVURL(String fullUrl) {

        try {
            // A null input throws here and the catch returns "".
            fullUrl = fullUrl.trim();

            // Any string containing "http" anywhere is returned as it is. Anything else is taken
            // as a stream name, so "abc" becomes ".../live/ngrp:abc/manifest.mpd", a DASH
            // manifest.
            if (fullUrl.contains("http")) {
                return fullUrl;
            } else {
                return "https://ott.media-host.example/live/ngrp:" + fullUrl + "/manifest.mpd";
            }
        } catch (Exception e) {
            return "";
        }

    }

    public static String getHlsTVURL(String fullUrl) {

        try {

            fullUrl = fullUrl.trim();

            // Same rule as getTVURL, but a bare stream name gets an HLS playlist path instead:
            // "abc" becomes ".../live/ngrp:abc/playlist.m3u8".
            if (fullUrl.contains("http")) {
                return fullUrl;
            } else {
                return "https://ott.media-host.example/live/ngrp:" + fullUrl + "/playlist.m3u8";
            }
        } catch (Exception e) {
            return "";
        }

    }


    public static boolean isNullOrEmpty(String msg) {


        return msg == null || msg.isEmpty();

    }

    public static void removeKeyFromPref(Context context, String key) {

        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            // Removing a key that is absent makes no change.
            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void saveParentalLockStatusIntoPref(Context context, Integer parentalStatus) {

        try {

            // Stored codes are shifted by one from the input: null gives 0, 0 gives 1 and any
            // other value gives 2. For example, an input of 5 stores 2.
            if (parentalStatus == null) {
                Utility.editIntegerInPreference(context, Constant.Companion.getPARENTAL_LOCK_STATUS(), 0);// 0==i.e not parental
            } else {
                if (parentalStatus == 0) { // 0==false i.e not parental
                    Utility.editIntegerInPreference(context, Constant.Companion.getPARENTAL_LOCK_STATUS(), 1);// 1==not parental
                } else {
                    Utility.editIntegerInPreference(context, Constant.Companion.getPARENTAL_LOCK_STATUS(), 2);// 2==parental
                }
            }
        } catch (Exception e) {
            // editIntegerInPreference already swallows its own exceptions, so this fallback write
            // also fails silently if storage fails.
            Utility.editIntegerInPreference(context, Constant.Companion.getPARENTAL_LOCK_STATUS(), 0);// 0==i.e not parental
        }
    }

    public static int getIntValueFromPref(Context context,String key) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // The -1 default tells a missing key apart from a stored 0, but a stored -1 looks the same
        // as a missing key. A key that holds a non-int value makes getInt throw
        // ClassCastException.
        return defaultSharedPreferences.getInt(key, -1);
    }


    public static void ShowColoredBgToast(Context context, String message) {
        // The message is put inside the HTML markup as it is, so any tags it contains are read as
        // HTML. The text shows in bold in the given color for the long duration.
        Toast toast = Toast.makeText(context, Html.fromHtml("<font color='#ff1744' ><b>" + message + "</b></font>"), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();

    }

    public static String getCustomerCountryNameCode(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the BD constant when no country code is stored.
        String countryNameCode = defaultSharedPreferences.getString(Constant.Companion.getCOUNTRY_NAME_CODE(), Constant.Companion.getBD());
        return countryNameCode;
    }

    public static Long getLongValueFromPref(Context context, String key) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // The 0 default is boxed, so this never returns null for a missing key.
        return defaultSharedPreferences.getLong(key, 0);
    }

    public static String getStringValueFromPref(Context context, String key) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns "" when the key is absent.
        return defaultSharedPreferences.getString(key, "");
    }


    public static void openBingeInPlayStore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=buzz.binge.mobile")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=buzz.binge.mobile")));
        }
    }

    public static void shareBingeLink(Context context) {
        try {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Binge Is Free!!");
            String shareMessage = "\nHey, I'm using Binge premium for Free! App Download Link \n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=buzz.binge.mobile" + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // No NEW_TASK flag is set, so a non-Activity context makes startActivity throw. The
            // empty catch then swallows the error and nothing is shown.
            context.startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }
}
