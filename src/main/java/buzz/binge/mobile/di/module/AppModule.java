package buzz.binge.mobile.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * The two preference stores: the default one (login keys, written by Utility) and the file
 * holding cached API responses.
 */
@Module
public class AppModule {

    @Provides
    public SharedPreferences providesSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Named("ApiCacheSharedPreference")
    public SharedPreferences providesApiCacheSharedPreference(Context context) {
        return context.getSharedPreferences("ApiCacheSharedPreference", Context.MODE_PRIVATE);
    }
}
