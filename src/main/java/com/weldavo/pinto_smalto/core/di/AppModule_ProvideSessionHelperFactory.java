/*
 * Supplies the DataStoreManager that the AppModule Retrofit factories consume. It reads an Android
 * Context from the stored provider and passes it to AppModule.INSTANCE.provideSessionHelper. The
 * factory is created with create and read through get.
 */
package com.weldavo.pinto_smalto.core.di;

import android.content.Context;

import com.weldavo.pinto_smalto.core.utils.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSessionHelperFactory implements Factory<DataStoreManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSessionHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreManager get() {
    // Each get fetches the Context again and calls the module again, so this class shares no
    // instance of its own.
    return provideSessionHelper(contextProvider.get());
  }

  public static AppModule_ProvideSessionHelperFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideSessionHelperFactory(contextProvider);
  }

  public static DataStoreManager provideSessionHelper(Context context) {
    // checkNotNullFromProvides rejects a null from the module method with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionHelper(context));
  }
}
