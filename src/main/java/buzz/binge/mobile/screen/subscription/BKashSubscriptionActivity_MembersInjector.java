/*
 * Fills a BKashSubscriptionActivity's preference and repository fields from two providers. The
 * injector keeps both providers from construction. injectMembers pulls one value from each,
 * preference first, and writes it through the static setters, which callers can also use alone to
 * set a single field.
 */
package buzz.binge.mobile.screen.subscription;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BKashSubscriptionActivity_MembersInjector implements MembersInjector<BKashSubscriptionActivity> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public BKashSubscriptionActivity_MembersInjector(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BKashSubscriptionActivity> create(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new BKashSubscriptionActivity_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(BKashSubscriptionActivity instance) {
    // Each call asks the provider again, so whether the activity gets a shared or a new object
    // depends on how that provider is bound.
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPreference(BKashSubscriptionActivity instance,
      SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(BKashSubscriptionActivity instance,
      AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
