/*
 * Supplies a RetrofitSearch to Dagger by taking a DataStoreManager from the stored provider and
 * passing it to AppModule.INSTANCE.provideRetrofitSearch. The factory is built with create and
 * read through get. The static provideRetrofitSearch does the same work for a caller that already
 * has the DataStoreManager.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;
import com.weldavo.pinto_smalto.core.utils.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitSearchFactory implements Factory<RetrofitSearch> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public AppModule_ProvideRetrofitSearchFactory(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public RetrofitSearch get() {
    // There is no caching here: every get fetches the DataStoreManager again and calls the module
    // again.
    return provideRetrofitSearch(dataStoreManagerProvider.get());
  }

  public static AppModule_ProvideRetrofitSearchFactory create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new AppModule_ProvideRetrofitSearchFactory(dataStoreManagerProvider);
  }

  public static RetrofitSearch provideRetrofitSearch(DataStoreManager sessionManager) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitSearch(sessionManager));
  }
}
