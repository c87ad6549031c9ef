/*
 * Gives a LicenceActivity its dependencies for Dagger. injectMembers takes one SharedPreferences
 * and one AppDataSourceRepository from the providers stored at construction. It passes each to a
 * static setter that assigns the activity's field directly.
 */
package buzz.binge.mobile.screenX.privacy;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenceActivity_MembersInjector implements MembersInjector<LicenceActivity> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public LicenceActivity_MembersInjector(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor. Nothing is injected until injectMembers runs.
   */
  public static MembersInjector<LicenceActivity> create(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new LicenceActivity_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(LicenceActivity instance) {
    // The providers are asked again on every call, so whether an instance is shared depends on how
    // each provider is scoped.
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPreference(LicenceActivity instance, SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(LicenceActivity instance,
      AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
