/*
 * Dagger members injector that sets the two injected fields of
 * TvodCustomerSubscribePackListActivity, preference and repository. It keeps the providers passed
 * to the constructor or to create. injectMembers calls get on the preferences provider first and
 * then on the repository provider, and hands each result to a static inject method. Those static
 * methods assign the field directly and can also be called on their own.
 */
package buzz.binge.mobile.screenX.tvod;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TvodCustomerSubscribePackListActivity_MembersInjector implements MembersInjector<TvodCustomerSubscribePackListActivity> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public TvodCustomerSubscribePackListActivity_MembersInjector(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TvodCustomerSubscribePackListActivity> create(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new TvodCustomerSubscribePackListActivity_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(TvodCustomerSubscribePackListActivity instance) {
    // Each injection asks the providers again, so whether two activities share one instance
    // depends on how the bindings are scoped.
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's field must stay non-private for this to compile.
   */
  public static void injectPreference(TvodCustomerSubscribePackListActivity instance,
      SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(TvodCustomerSubscribePackListActivity instance,
      AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
