package com.landalin.robireel.screen.dashboard.fragment.tv;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: it assigns BingeOriginalFragment's preference and repository fields from
 * their providers.
 */
public final class BingeOriginalFragment_MembersInjector implements MembersInjector<BingeOriginalFragment> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public BingeOriginalFragment_MembersInjector(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BingeOriginalFragment> create(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new BingeOriginalFragment_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(BingeOriginalFragment instance) {
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPreference(BingeOriginalFragment instance, SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(BingeOriginalFragment instance, AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
