/*
 * Builds the HTTP stack step by step. The logging interceptor and a cache directory under the app
 * cache dir feed a disk cache, and okhttpClient combines them with 30-second connect and read
 * timeouts.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One OkHttp client (logging + disk cache) shared by both Retrofit objects.
 */
@Module
public class NetworkProvider {

    @Provides
    public HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    @Provides
    public File createFile(Context context) {
        return new File(context.getCacheDir(), "okhttp_cache");
    }

    @Provides
    public Cache cache(Context context, File cacheFile) {
        // 10L * 1024 * 1024 = 10,485,760 bytes. The long literal keeps the product in long
        // arithmetic.
        return new Cache(cacheFile, 10L * 1024 * 1024);
    }

    @Provides
    public OkHttpClient okhttpClient(Context context, HttpLoggingInterceptor httpLoggingInterceptor, Cache cache) {
        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
