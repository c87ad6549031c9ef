/*
 * Dagger member injector for ProjectX: it fills two APIInterface fields from two separate
 * providers, one per named binding. injectMembers asks each provider once per call, myApiInterface
 * first, and writes the values through the static setters. Those setters assign the fields
 * directly, which requires the fields to be visible from this package.
 */
package buzz.binge.mobile;

import buzz.binge.mobile.network.APIInterface;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ProjectX_MembersInjector implements MembersInjector<ProjectX> {
  private final Provider<APIInterface> myApiInterfaceProvider;

  private final Provider<APIInterface> bdApiInterfaceProvider;

  public ProjectX_MembersInjector(Provider<APIInterface> myApiInterfaceProvider,
      Provider<APIInterface> bdApiInterfaceProvider) {
    this.myApiInterfaceProvider = myApiInterfaceProvider;
    this.bdApiInterfaceProvider = bdApiInterfaceProvider;
  }

  public static MembersInjector<ProjectX> create(Provider<APIInterface> myApiInterfaceProvider,
      Provider<APIInterface> bdApiInterfaceProvider) {
    return new ProjectX_MembersInjector(myApiInterfaceProvider, bdApiInterfaceProvider);
  }

  @Override
  public void injectMembers(ProjectX instance) {
    // Whether get returns a new or a shared instance depends on how the binding behind the
    // provider is scoped.
    injectMyApiInterface(instance, myApiInterfaceProvider.get());
    injectBdApiInterface(instance, bdApiInterfaceProvider.get());
  }

  @Named("myApiInterface")
  public static void injectMyApiInterface(ProjectX instance, APIInterface myApiInterface) {
    instance.myApiInterface = myApiInterface;
  }

  @Named("bdApiInterface")
  public static void injectBdApiInterface(ProjectX instance, APIInterface bdApiInterface) {
    instance.bdApiInterface = bdApiInterface;
  }
}
