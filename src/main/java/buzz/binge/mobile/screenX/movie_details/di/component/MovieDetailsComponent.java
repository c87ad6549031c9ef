package buzz.binge.mobile.screenX.movie_details.di.component;

import buzz.binge.mobile.di.component.ApplicationComponent;
import buzz.binge.mobile.screenX.movie_details.BaseContentDetailActivity;
import buzz.binge.mobile.screenX.movie_details.di.module.MovieDetailsModule;

import dagger.Component;

/**
 * The content detail screen's graph: it fills the screen's Room DAO and the server access fields
 * it inherits from BaseUserStatusActivity.
 */
@Component(dependencies = ApplicationComponent.class, modules = MovieDetailsModule.class)
public interface MovieDetailsComponent {
    void inject(BaseContentDetailActivity activity);
}
