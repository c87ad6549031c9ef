/*
 * Supplies WatchTvFragment's preference and repository fields from two Dagger providers. Unlike
 * its sibling injectors, it resolves preferences before the repository. Each value goes through a
 * static setter that writes the field directly, so the field must not be private. Each setter also
 * works on its own for a single field.
 */
package com.landalin.robireel.screen.dashboard.fragment.tv;

import android.content.SharedPreferences;
import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchTvFragment_MembersInjector implements MembersInjector<WatchTvFragment> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public WatchTvFragment_MembersInjector(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Holds the providers only; values are fetched later, in injectMembers.
   */
  public static MembersInjector<WatchTvFragment> create(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new WatchTvFragment_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(WatchTvFragment instance) {
    // One get() per provider per injection; whether the same instance comes back depends on how
    // the provider is scoped.
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPreference(WatchTvFragment instance, SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(WatchTvFragment instance, AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
