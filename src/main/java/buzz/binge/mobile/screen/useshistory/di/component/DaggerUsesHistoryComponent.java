/*
 * A Dagger component that holds the ApplicationComponent passed to its builder and returns it. It
 * is created through the builder, whose build method needs the application component to have been
 * set.
 */
package buzz.binge.mobile.screen.useshistory.di.component;

import buzz.binge.mobile.di.component.ApplicationComponent;
import buzz.binge.mobile.screen.useshistory.di.module.UsesHistoryModule;

import dagger.internal.Preconditions;

public final class DaggerUsesHistoryComponent implements UsesHistoryComponent {
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so instances are made only through Builder.build.
   */
  private DaggerUsesHistoryComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ApplicationComponent getApplicationComponent() {
    return applicationComponent;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    @Deprecated
    public Builder usesHistoryModule(UsesHistoryModule usesHistoryModule) {
      Preconditions.checkNotNull(usesHistoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once with an exception.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UsesHistoryComponent build() {
      // Throws if applicationComponent was never set, before any component is made.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUsesHistoryComponent(applicationComponent);
    }
  }
}
