package buzz.binge.mobile.screen.showvideo.di.component;

import buzz.binge.mobile.di.component.ApplicationComponent;
import buzz.binge.mobile.screen.showvideo.di.module.ShowVideoModule;
import dagger.Component;

/**
 * Gives the screen the application graph (its Room DAO).
 */
@Component(dependencies = ApplicationComponent.class, modules = ShowVideoModule.class)
public interface ShowVideoComponent {

    ApplicationComponent getApplicationComponent();
}
