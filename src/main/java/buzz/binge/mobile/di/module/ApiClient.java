/*
 * Provides named Retrofit objects and APIInterface services for the two hosts, plus one unnamed
 * APIInterface. Both Retrofit objects share the injected Gson and OkHttpClient. Each named service
 * is built from the Retrofit of the same host through its @Named qualifier.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Named;

import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.network.BaseUrlCollection;
import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Two Retrofit clients: the BD ("ss") host and the global ("geo") host. APIInterface.create picks
 * the one matching the current BaseUrlCollection.BASE_URL.
 */
@Module
public class ApiClient {

    @Provides
    @Named("bdRetrofit")
    public Retrofit provideBdRetrofitObj(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(BaseUrlCollection.BD_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient).callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }

    @Provides
    @Named("myRetrofit")
    public Retrofit provideMyRetrofitObj(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(BaseUrlCollection.GLOBAL_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient).callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }

    @Provides
    @Named("bdApiInterface")
    public APIInterface apiBdClientService(@Named("bdRetrofit") Retrofit retrofit) {
        // Without a scope, each injection builds a new service proxy.
        return retrofit.create(APIInterface.class);
    }

    @Provides
    @Named("myApiInterface")
    public APIInterface apiMyClientService(@Named("myRetrofit") Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    @Provides
    public APIInterface provideLocationBasedApiInterface(Context context) {
        // The unqualified binding, which ApplicationComponent.getApiInterface returns.
        return APIInterface.Companion.create(context);
    }
}
