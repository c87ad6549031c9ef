/*
 * Declares the root Dagger graph over seven modules and exposes its bindings as provision methods.
 * Dependent components reach the graph only through these getters. Bindings scoped with
 * ApplicatoScope live as long as this component instance.
 */
package buzz.binge.mobile.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import buzz.binge.mobile.ProjectX;
import buzz.binge.mobile.database.MovieDao;
import buzz.binge.mobile.database.MovieDatabase;
import buzz.binge.mobile.database.di.MovieModule;
import buzz.binge.mobile.di.module.ApiClient;
import buzz.binge.mobile.di.module.AppModule;
import buzz.binge.mobile.di.module.ContextProvider;
import buzz.binge.mobile.di.module.GsonProvider;
import buzz.binge.mobile.di.module.NetworkProvider;
import buzz.binge.mobile.di.module.PicassoProvider;
import buzz.binge.mobile.di.scope.ApplicatoScope;
import buzz.binge.mobile.network.APIInterface;
import dagger.Component;

/**
 * Root graph, built once in ProjectX.onCreate; the child components read their bindings through
 * these getters.
 */
@ApplicatoScope
@Component(modules = {PicassoProvider.class, GsonProvider.class, ApiClient.class, NetworkProvider.class,
        MovieModule.class, ContextProvider.class, AppModule.class})
public interface ApplicationComponent {

    // Fills the injectable members of the application object.
    void inject(ProjectX application);

    Picasso getPicasso();

    Gson getGson();

    APIInterface getApiInterface();

    MovieDao getMoviewDao();

    MovieDatabase getDatabase();

    // Unqualified, so this is AppModule's default preference store.
    SharedPreferences getPreference();

    // The context held by ContextProvider.
    Context getContext();

    SharedPreferences getApiCachePref();
}
