/*
 * Builds a new Picasso instance with default settings from the injected context on each request.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

@Module
public class PicassoProvider {

    @Provides
    public Picasso providePicasso(Context context) {
        return new Picasso.Builder(context).build();
    }
}
