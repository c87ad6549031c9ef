/*
 * Fills the four injected fields of BaseContentDetailActivity. The three it shares with
 * BaseUserStatusActivity go through that class's static setters, and only movieDao is assigned
 * here. Each provider is asked for its value when injectMembers runs, in the order preference, API
 * interface, repository, DAO. The static create and injectMovieDao let a caller build the
 * injector, or set that one field, without a full injection.
 */
package buzz.binge.mobile.screenX.movie_details;

import android.content.SharedPreferences;

import buzz.binge.mobile.database.MovieDao;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screenX.AppDataSourceRepository;
import buzz.binge.mobile.screenX.baseclass.BaseUserStatusActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseContentDetailActivity_MembersInjector implements MembersInjector<BaseContentDetailActivity> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<APIInterface> apiInterfaceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  private final Provider<MovieDao> movieDaoProvider;

  public BaseContentDetailActivity_MembersInjector(Provider<SharedPreferences> preferenceProvider,
      Provider<APIInterface> apiInterfaceProvider,
      Provider<AppDataSourceRepository> repositoryProvider, Provider<MovieDao> movieDaoProvider) {
    this.preferenceProvider = preferenceProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.repositoryProvider = repositoryProvider;
    this.movieDaoProvider = movieDaoProvider;
  }

  public static MembersInjector<BaseContentDetailActivity> create(
      Provider<SharedPreferences> preferenceProvider, Provider<APIInterface> apiInterfaceProvider,
      Provider<AppDataSourceRepository> repositoryProvider, Provider<MovieDao> movieDaoProvider) {
    return new BaseContentDetailActivity_MembersInjector(preferenceProvider, apiInterfaceProvider, repositoryProvider, movieDaoProvider);
  }

  @Override
  public void injectMembers(BaseContentDetailActivity instance) {
    BaseUserStatusActivity_MembersInjector.injectPreference(instance, preferenceProvider.get());
    BaseUserStatusActivity_MembersInjector.injectApiInterface(instance, apiInterfaceProvider.get());
    BaseUserStatusActivity_MembersInjector.injectRepository(instance, repositoryProvider.get());
    // movieDao comes last, after the shared fields, which is the same order
    // DaggerMovieDetailsComponent uses for this activity.
    injectMovieDao(instance, movieDaoProvider.get());
  }

  public static void injectMovieDao(BaseContentDetailActivity instance, MovieDao movieDao) {
    // A direct field write, so movieDao must not be private.
    instance.movieDao = movieDao;
  }
}
