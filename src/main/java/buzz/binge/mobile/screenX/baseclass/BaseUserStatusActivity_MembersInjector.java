/*
 * Sets the three injected fields of a BaseUserStatusActivity: the API client, the shared
 * preferences and the repository. injectMembers asks each provider for a value on every call. The
 * static inject methods can also set each field on its own.
 */
package buzz.binge.mobile.screenX.baseclass;

import android.content.SharedPreferences;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUserStatusActivity_MembersInjector implements MembersInjector<BaseUserStatusActivity> {
  private final Provider<APIInterface> apiInterfaceProvider;

  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public BaseUserStatusActivity_MembersInjector(Provider<APIInterface> apiInterfaceProvider,
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Takes the same three providers, in the same order, as the constructor.
   */
  public static MembersInjector<BaseUserStatusActivity> create(Provider<APIInterface> apiInterfaceProvider,
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new BaseUserStatusActivity_MembersInjector(apiInterfaceProvider, preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(BaseUserStatusActivity instance) {
    // get() is called on each injection, so whether instances are shared between activities
    // depends on each provider's scope.
    injectApiInterface(instance, apiInterfaceProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectApiInterface(BaseUserStatusActivity instance, APIInterface apiInterface) {
    // The field is written directly, so it cannot be private in BaseUserStatusActivity.
    instance.apiInterface = apiInterface;
  }

  public static void injectPreference(BaseUserStatusActivity instance, SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(BaseUserStatusActivity instance, AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
