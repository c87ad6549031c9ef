/*
 * Fills MoreFragment's repository and preference fields through Dagger, holding one provider for
 * each. injectMembers asks the repository provider first and then the preference provider, and
 * passes each value to a static setter that assigns the field directly. Those fields must
 * therefore stay visible to this package.
 */
package com.landalin.robireel.screen.dashboard.fragment.more;

import android.content.SharedPreferences;
import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<AppDataSourceRepository> repositoryProvider;

  private final Provider<SharedPreferences> preferenceProvider;

  public MoreFragment_MembersInjector(Provider<AppDataSourceRepository> repositoryProvider,
      Provider<SharedPreferences> preferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * Stores the providers; nothing is resolved until a fragment is injected.
   */
  public static MembersInjector<MoreFragment> create(Provider<AppDataSourceRepository> repositoryProvider,
      Provider<SharedPreferences> preferenceProvider) {
    return new MoreFragment_MembersInjector(repositoryProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // Each call fetches fresh values from the providers, so an injected fragment holds whatever
    // those providers return at that moment.
    injectRepository(instance, repositoryProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectRepository(MoreFragment instance, AppDataSourceRepository repository) {
    instance.repository = repository;
  }

  public static void injectPreference(MoreFragment instance, SharedPreferences preference) {
    instance.preference = preference;
  }
}
