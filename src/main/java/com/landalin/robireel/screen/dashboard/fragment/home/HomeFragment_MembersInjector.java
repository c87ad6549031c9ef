/*
 * A Dagger MembersInjector that fills HomeFragment's apiInterface, preference and repository
 * fields from three providers held since construction. Each injectMembers call fetches one value
 * from each provider, in that order, and hands it to the matching static setter. Each setter can
 * also be called alone to set a single field. The fields are assigned directly, so HomeFragment
 * has to keep them non-private.
 */
package com.landalin.robireel.screen.dashboard.fragment.home;

import android.content.SharedPreferences;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<APIInterface> apiInterfaceProvider;

  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public HomeFragment_MembersInjector(Provider<APIInterface> apiInterfaceProvider,
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Only wraps the providers; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<HomeFragment> create(Provider<APIInterface> apiInterfaceProvider,
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new HomeFragment_MembersInjector(apiInterfaceProvider, preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // get() is called on each injection, so the provider's scope decides whether instances are
    // shared across fragments.
    injectApiInterface(instance, apiInterfaceProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectApiInterface(HomeFragment instance, APIInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }

  public static void injectPreference(HomeFragment instance, SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(HomeFragment instance, AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
