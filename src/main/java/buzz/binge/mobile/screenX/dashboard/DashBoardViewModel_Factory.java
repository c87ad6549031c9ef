/*
 * Creates DashBoardViewModel instances from a repository and a SharedPreferences, each fetched
 * from its own Provider. get() resolves both dependencies and then delegates to the static
 * newInstance. newInstance also lets callers build the view model from values they already hold.
 * Nothing is cached, so each get() yields a new view model.
 */
package buzz.binge.mobile.screenX.dashboard;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashBoardViewModel_Factory implements Factory<DashBoardViewModel> {
  private final Provider<AppDataSourceRepository> repositoryProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public DashBoardViewModel_Factory(Provider<AppDataSourceRepository> repositoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DashBoardViewModel get() {
    // The repository is resolved before the preferences, matching the constructor's argument
    // order.
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }

  public static DashBoardViewModel_Factory create(
      Provider<AppDataSourceRepository> repositoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new DashBoardViewModel_Factory(repositoryProvider, preferencesProvider);
  }

  /**
   * No null checks are made here. The values go straight into the constructor.
   */
  public static DashBoardViewModel newInstance(AppDataSourceRepository repository,
      SharedPreferences preferences) {
    return new DashBoardViewModel(repository, preferences);
  }
}
