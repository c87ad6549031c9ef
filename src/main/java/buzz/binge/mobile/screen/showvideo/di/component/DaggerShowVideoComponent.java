/*
 * Builds the show-video component, which only hands back the ApplicationComponent it was built
 * with. Callers go through builder(), set applicationComponent, then call build().
 */
package buzz.binge.mobile.screen.showvideo.di.component;

import buzz.binge.mobile.di.component.ApplicationComponent;
import buzz.binge.mobile.screen.showvideo.di.module.ShowVideoModule;

import dagger.internal.Preconditions;

public final class DaggerShowVideoComponent implements ShowVideoComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerShowVideoComponent(ApplicationComponent applicationComponentParam) {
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
    public Builder showVideoModule(ShowVideoModule showVideoModule) {
      Preconditions.checkNotNull(showVideoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ShowVideoComponent build() {
      // Throws IllegalStateException if applicationComponent was never set, so that setter must be
      // called before build.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerShowVideoComponent(applicationComponent);
    }
  }
}
