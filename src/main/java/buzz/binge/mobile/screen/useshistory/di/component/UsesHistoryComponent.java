package buzz.binge.mobile.screen.useshistory.di.component;

import buzz.binge.mobile.di.component.ApplicationComponent;
import buzz.binge.mobile.screen.useshistory.di.module.UsesHistoryModule;
import dagger.Component;

/**
 * Gives the screen the application graph (its Room DAO).
 */
@Component(dependencies = ApplicationComponent.class, modules = UsesHistoryModule.class)
public interface UsesHistoryComponent {

    ApplicationComponent getApplicationComponent();
}
