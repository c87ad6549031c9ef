/*
 * Returns the File that NetworkProvider.createFile derives from a Context fetched from its
 * provider on each get(). Its type matches the cacheFile input of the Cache factory.
 */
package buzz.binge.mobile.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class NetworkProvider_CreateFileFactory implements Factory<File> {
  private final NetworkProvider module;

  private final Provider<Context> contextProvider;

  public NetworkProvider_CreateFileFactory(
      NetworkProvider module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The module is called again on every get(), since this class holds no File.
    return createFile(module, contextProvider.get());
  }

  public static NetworkProvider_CreateFileFactory create(
      NetworkProvider module, Provider<Context> contextProvider) {
    return new NetworkProvider_CreateFileFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides turns a null File from the module into a NullPointerException.
   */
  public static File createFile(NetworkProvider instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createFile(context));
  }
}
