/*
 * Builds HLS media sources and ExoPlayer instances, caches the players and attaches a Youbora
 * analytics plugin. The constructor links a CustomDataSourcesFactory to the context, so sources
 * from getDrmEncryptMediaSource send the customer token. createPlayer sets short buffers, limits
 * video to standard definition and binds the plugin the first time. The singleton methods return
 * cached players until nullifyPlayers clears every reference along with the plugin.
 */
package buzz.binge.mobile.screenX.showVideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;

public class DRM {
    String userAgent;
    Context context;
    String packageName;
    public Plugin youboraPlugin;
    CustomDataSourcesFactory customDataSourcesFactory;
    public DRM(Context context) {
        this.context = context;
        userAgent = getUserAgent();
        customDataSourcesFactory = new CustomDataSourcesFactory("Exoplayer");
        customDataSourcesFactory.setContext(context);
    }
    /**
     * Buffer thresholds in milliseconds for DefaultLoadControl. Loading continues until at least
     * 2000 ms are buffered and stops at 5000 ms; playback starts after 1500 ms and resumes after a
     * rebuffer once 2000 ms are buffered.
     */
    int MIN_BUFFER_DURATION = 2000;
    int MAX_BUFFER_DURATION = 5000;
    int MIN_PLAYBACK_START_BUFFER = 1500;
    int MIN_PLAYBACK_RESUME_BUFFER = 2000;
    String[] youboraError = {"com.google.android.exoplayer2.ExoPlaybackException", "com.google.android.exoplayer2.upstream.HttpDataSource", "com.google.android.exoplayer2.ParserException"};
    /**
     * With no active network this returns false rather than throwing.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Formats the user agent as package/version (Linux;Android release) followed by the ExoPlayer
     * library tag. If the package lookup fails, the version stays "?".
     */
    public String getUserAgent() {
        String applicationName = "?";
        String applicationVersion = "?";
        try {
            packageName = "buzz.binge.mobile";
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            applicationVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        applicationName = packageName;

        StringBuilder sb = new StringBuilder();
        sb.append(applicationName);
        sb.append("/");
        sb.append(applicationVersion);
        sb.append(" (Linux;Android ");
        sb.append(Build.VERSION.RELEASE);
        sb.append(")");
        sb.append(" ExoPlayerLib/");
        sb.append("2.14.1");
        String userAgent = sb.toString();
        return userAgent;
    }

    /**
     * Passing 1 as the minimum loadable retry count lowers how many retries a failed playlist or
     * segment load gets before the error reaches the player.
     */
    public MediaSource getDrmEncryptMediaSource(String drmUrl) {
        return new HlsMediaSource.Factory(customDataSourcesFactory)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(1))
                .createMediaSource(Uri.parse(drmUrl));
    }

    /**
     * A customer whose stored id differs from the default id is reported under that id. Otherwise
     * the username becomes the Firebase messaging token, which arrives asynchronously. The
     * returned options therefore have no username until that task succeeds, and never get one if
     * it fails.
     */
    public Options createYouboraOptions(String contentTitle, String drmEncrypt_url, Boolean contentIsLive) {
        Options options = new Options();
        options.setAccountCode("binge");
        options.setContentTitle(contentTitle);
        options.setContentIsLive(contentIsLive);
        options.setContentResource(drmEncrypt_url);

        if (!Utility.getCustomerIdFromPrefer(context).equals(Constant.Companion.getDEFAULT_CUSTOMER_ID())) {
            if (options.getUsername() == null || options.getUsername().isEmpty())
                options.setUsername(Utility.getCustomerIdFromPrefer(context));
        } else {
            if (options.getUsername() == null || options.getUsername().isEmpty()) {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                if (task.isSuccessful()) {
                                    // Get new FCM registration token
                                    String token = task.getResult();
                                    options.setUsername(token);
                                }
                            }
                        });

            }
        }

        return options;
    }

    public SimpleExoPlayer createPlayer(String contentTitle, String drmEncrypt_url, Boolean contentIsLive) {
        try {
            // A byte target of -1 leaves the size limit unset. Because time thresholds take
            // priority, the millisecond values above decide when loading stops.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setAllocator(new DefaultAllocator(true, 16))
                    .setBufferDurationsMs(MIN_BUFFER_DURATION, MAX_BUFFER_DURATION, MIN_PLAYBACK_START_BUFFER, MIN_PLAYBACK_RESUME_BUFFER)
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(true).createDefaultLoadControl();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);

            DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelector.buildUponParameters();
            parametersBuilder.setMaxVideoSizeSd();

            trackSelector.setParameters(parametersBuilder);



            SimpleExoPlayer simpleExoPlayer1 = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

            try {
                // The plugin is built once per DRM instance and bound to the player created at
                // that moment. Later calls only log until nullifyPlayers resets the plugin.
                if (youboraPlugin == null) {
                    youboraPlugin = new Plugin(createYouboraOptions(contentTitle, drmEncrypt_url, contentIsLive), context);
                    // The cast throws if the context is not an Activity. The catch below prints
                    // the error, and the player is still returned without analytics.
                    youboraPlugin.setActivity((Activity) context);
                    CustomExoplayer2Adapter adapter = new CustomExoplayer2Adapter(simpleExoPlayer1);
                    youboraPlugin.setAdapter(adapter);
                } else {
                    Log.d("DRM", "createPlayer: youbora");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return simpleExoPlayer1;
        } catch (Exception e) {
            return null;
        }
    }
    private SimpleExoPlayer simpleExoPlayerVod = null;

    /**
     * On first use this builds the single VOD player. Later calls only update the existing
     * plugin's title, live flag and resource, and ignore any error that occurs there.
     */
    public SimpleExoPlayer createSingletonVodPlayer(String contentTitle, String drmEncrypt_url, Boolean contentIsLive) {

        if (simpleExoPlayerVod != null) {
            try {
                if (youboraPlugin != null) {
                    Options youboraOptions = this.youboraPlugin.getOptions();
                    youboraOptions.setContentTitle(contentTitle);
                    youboraOptions.setContentIsLive(contentIsLive);
                    youboraOptions.setContentResource(drmEncrypt_url);
                }
            }catch (Exception e){}
            return simpleExoPlayerVod;
        }

        simpleExoPlayerVod = createPlayer(contentTitle, drmEncrypt_url, contentIsLive);
        return simpleExoPlayerVod;
    }
    private SimpleExoPlayer simpleExoPlayerTv = null;
    private SimpleExoPlayer simpleExoPlayerBackTv = null;

    /**
     * Two players are cached, one used when testAlchemy is true and one when it is false. Each is
     * built on its first request; after that, the content arguments are ignored.
     */
    public SimpleExoPlayer createSingletonInstancePlayerTV(String contentTitle, String drmEncrypt_url, Boolean contentIsLive, Boolean testAlchemy) {
        if (testAlchemy) {
            if (simpleExoPlayerTv != null) {
                return simpleExoPlayerTv;
            }
            simpleExoPlayerTv = createPlayer(contentTitle, drmEncrypt_url, contentIsLive);
            return simpleExoPlayerTv;
        } else {
            if (simpleExoPlayerBackTv != null) {
                return simpleExoPlayerBackTv;
            }
            simpleExoPlayerBackTv = createPlayer(contentTitle, drmEncrypt_url, contentIsLive);
            return simpleExoPlayerBackTv;

        }
    }

    /**
     * Clears all three player references and the plugin, so the next create call builds a new
     * player and a new plugin.
     */
    public void nullifyPlayers(){
        simpleExoPlayerTv = null;
        simpleExoPlayerBackTv = null;
        simpleExoPlayerVod = null;
        youboraPlugin = null;
    }
}
