/*
 * Dependent component that injects GenreFilteredContentActivity using only the bindings
 * ApplicationComponent exposes.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screenX.genre_content.GenreFilteredContentActivity;
import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
public interface GenreFilteredContentActivityComponent {

    void inject(GenreFilteredContentActivity activity);
}
