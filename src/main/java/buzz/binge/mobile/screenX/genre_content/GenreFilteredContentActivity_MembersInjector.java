/*
 * Fills GenreFilteredContentActivity's preference and repository fields from the two providers
 * given at creation. injectMembers asks each provider for its value at call time, preference
 * first, so a provider that makes new instances supplies a fresh one for each injection. The two
 * static setters each assign one field and can be called on their own.
 */
package buzz.binge.mobile.screenX.genre_content;

import android.content.SharedPreferences;
import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenreFilteredContentActivity_MembersInjector implements MembersInjector<GenreFilteredContentActivity> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public GenreFilteredContentActivity_MembersInjector(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GenreFilteredContentActivity> create(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new GenreFilteredContentActivity_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(GenreFilteredContentActivity instance) {
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * A direct field write, so the activity's field must not be private.
   */
  public static void injectPreference(GenreFilteredContentActivity instance, SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(GenreFilteredContentActivity instance, AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
