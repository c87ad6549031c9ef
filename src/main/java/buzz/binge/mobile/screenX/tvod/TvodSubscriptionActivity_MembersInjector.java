/*
 * Dagger members injector for TvodSubscriptionActivity that fills its preference and repository
 * fields. It keeps the providers given to the constructor or to create. injectMembers pulls one
 * value from each provider, preferences first and then the repository, and passes each to a static
 * method that assigns the field directly.
 */
package buzz.binge.mobile.screenX.tvod;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TvodSubscriptionActivity_MembersInjector implements MembersInjector<TvodSubscriptionActivity> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public TvodSubscriptionActivity_MembersInjector(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TvodSubscriptionActivity> create(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new TvodSubscriptionActivity_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(TvodSubscriptionActivity instance) {
    // Values come from the providers at each call, so their scope decides whether instances are
    // shared between activities.
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPreference(TvodSubscriptionActivity instance,
      SharedPreferences preference) {
    instance.preference = preference;
  }

  /**
   * Direct field assignment; the activity's repository field must not be private.
   */
  public static void injectRepository(TvodSubscriptionActivity instance,
      AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
