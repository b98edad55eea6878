/*
 * Supplies a RetrofitGoogle to Dagger by taking a DataStoreManager from the stored provider and
 * handing it to AppModule.INSTANCE.provideRetrofitGoogle. A graph builds the factory with create
 * and calls get. Code that already holds a DataStoreManager can call the static
 * provideRetrofitGoogle directly and skip the provider.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitGoogle;
import com.weldavo.pinto_smalto.core.utils.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitGoogleFactory implements Factory<RetrofitGoogle> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public AppModule_ProvideRetrofitGoogleFactory(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public RetrofitGoogle get() {
    // Each call asks the provider again and runs the module method again, and this class keeps no
    // instance between calls.
    return provideRetrofitGoogle(dataStoreManagerProvider.get());
  }

  public static AppModule_ProvideRetrofitGoogleFactory create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new AppModule_ProvideRetrofitGoogleFactory(dataStoreManagerProvider);
  }

  public static RetrofitGoogle provideRetrofitGoogle(DataStoreManager sessionManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitGoogle(sessionManager));
  }
}
