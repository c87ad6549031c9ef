/*
 * Dependent component that injects NotificationAlertTypeActivity using only the bindings
 * ApplicationComponent exposes.
 */
package buzz.binge.mobile.di.component;

import buzz.binge.mobile.screenX.notification.NotificationAlertTypeActivity;
import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
public interface NotificationAlertTypeComponent {

    void inject(NotificationAlertTypeActivity activity);
}
