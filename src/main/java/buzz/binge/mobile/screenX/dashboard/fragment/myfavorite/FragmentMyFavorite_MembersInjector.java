/*
 * Dagger MembersInjector for FragmentMyFavorite. injectMembers fetches a SharedPreferences and an
 * AppDataSourceRepository from its two providers and writes them directly into the fragment's
 * fields, preference first and then repository. The static inject methods let each field be set on
 * its own, and create wraps the constructor.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.myfavorite;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMyFavorite_MembersInjector implements MembersInjector<FragmentMyFavorite> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public FragmentMyFavorite_MembersInjector(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FragmentMyFavorite> create(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new FragmentMyFavorite_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(FragmentMyFavorite instance) {
    // Each call asks the providers again, so whether the fragment receives a shared or a fresh
    // instance depends on each provider's scope.
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPreference(FragmentMyFavorite instance, SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(FragmentMyFavorite instance, AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
