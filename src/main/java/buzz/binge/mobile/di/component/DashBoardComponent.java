/*
 * Dependent component that injects the DashBoard activity from ApplicationComponent's bindings.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screenX.dashboard.DashBoard;
import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
public interface DashBoardComponent {

    void inject(DashBoard activity);
}
