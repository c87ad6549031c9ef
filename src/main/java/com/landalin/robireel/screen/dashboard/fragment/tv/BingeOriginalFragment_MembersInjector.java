/*
 * Injects BingeOriginalFragment's repository and preference fields from two Dagger providers given
 * at construction. injectMembers resolves the repository first, then the preferences, and each
 * static setter assigns one field directly. A setter can also be called alone when only that field
 * needs a value. Both fields have to remain accessible from this package.
 */
package com.landalin.robireel.screen.dashboard.fragment.tv;

import android.content.SharedPreferences;
import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BingeOriginalFragment_MembersInjector implements MembersInjector<BingeOriginalFragment> {
  private final Provider<AppDataSourceRepository> repositoryProvider;

  private final Provider<SharedPreferences> preferenceProvider;

  public BingeOriginalFragment_MembersInjector(Provider<AppDataSourceRepository> repositoryProvider,
      Provider<SharedPreferences> preferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * Wraps the two providers; no dependency is obtained at creation.
   */
  public static MembersInjector<BingeOriginalFragment> create(Provider<AppDataSourceRepository> repositoryProvider,
      Provider<SharedPreferences> preferenceProvider) {
    return new BingeOriginalFragment_MembersInjector(repositoryProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(BingeOriginalFragment instance) {
    // The providers are queried on every injection, not once, so scoping comes from the providers
    // themselves.
    injectRepository(instance, repositoryProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectRepository(BingeOriginalFragment instance, AppDataSourceRepository repository) {
    instance.repository = repository;
  }

  public static void injectPreference(BingeOriginalFragment instance, SharedPreferences preference) {
    instance.preference = preference;
  }
}
