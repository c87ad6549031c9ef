/*
 * Sets the preference and repository fields of a BKashWebViewActivity. Providers given to the
 * constructor or to create are kept as final fields. injectMembers resolves both, preference then
 * repository, and hands each value to a static setter that does a plain field write.
 */
package buzz.binge.mobile.screen.subscription;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BKashWebViewActivity_MembersInjector implements MembersInjector<BKashWebViewActivity> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public BKashWebViewActivity_MembersInjector(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BKashWebViewActivity> create(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new BKashWebViewActivity_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(BKashWebViewActivity instance) {
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPreference(BKashWebViewActivity instance,
      SharedPreferences preference) {
    // Writes straight to the field, so the field must not be private, and a second call simply
    // replaces the earlier value.
    instance.preference = preference;
  }

  public static void injectRepository(BKashWebViewActivity instance,
      AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
