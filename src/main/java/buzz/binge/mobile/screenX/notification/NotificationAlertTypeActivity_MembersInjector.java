/*
 * Dagger members injector that fills the preference and repository fields of a
 * NotificationAlertTypeActivity from two providers. injectMembers takes one value from each
 * provider and passes it to the static injectPreference and injectRepository setters, which write
 * straight into the activity's fields, so those fields must stay visible from this package.
 */
package buzz.binge.mobile.screenX.notification;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationAlertTypeActivity_MembersInjector
    implements MembersInjector<NotificationAlertTypeActivity> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public NotificationAlertTypeActivity_MembersInjector(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NotificationAlertTypeActivity> create(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new NotificationAlertTypeActivity_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(NotificationAlertTypeActivity instance) {
    // The preferences are assigned before the repository, and each provider is queried once per
    // injectMembers call.
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPreference(
      NotificationAlertTypeActivity instance, SharedPreferences preference) {
    // This is a direct field write, with no setter on the activity involved.
    instance.preference = preference;
  }

  public static void injectRepository(
      NotificationAlertTypeActivity instance, AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
