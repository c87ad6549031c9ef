/*
 * Supplies a new default Gson on each request.
 */
package buzz.binge.mobile.di.module;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

@Module
public class GsonProvider {

    @Provides
    public Gson provideGson() {
        return new Gson();
    }
}
