package buzz.binge.mobile.screen.subscription;

import android.content.SharedPreferences;

import buzz.binge.mobile.screenX.AppDataSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftVoucherActivity_MembersInjector implements MembersInjector<GiftVoucherActivity> {
  private final Provider<SharedPreferences> preferenceProvider;

  private final Provider<AppDataSourceRepository> repositoryProvider;

  public GiftVoucherActivity_MembersInjector(Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GiftVoucherActivity> create(
      Provider<SharedPreferences> preferenceProvider,
      Provider<AppDataSourceRepository> repositoryProvider) {
    return new GiftVoucherActivity_MembersInjector(preferenceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(GiftVoucherActivity instance) {
    injectPreference(instance, preferenceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectPreference(GiftVoucherActivity instance, SharedPreferences preference) {
    instance.preference = preference;
  }

  public static void injectRepository(GiftVoucherActivity instance,
      AppDataSourceRepository repository) {
    instance.repository = repository;
  }
}
