/*
 * Builds the RetrofitEpi service from a DataStoreManager by delegating to
 * AppModule.provideRetrofitEpisode. get() fetches the DataStoreManager on each call and hands it
 * to the static method. That method forwards it to the module's INSTANCE and throws
 * NullPointerException on a null result.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitEpi;
import com.weldavo.pinto_smalto.core.utils.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRetrofitEpisodeFactory implements Factory<RetrofitEpi> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public AppModule_ProvideRetrofitEpisodeFactory(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public RetrofitEpi get() {
    return provideRetrofitEpisode(dataStoreManagerProvider.get());
  }

  public static AppModule_ProvideRetrofitEpisodeFactory create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new AppModule_ProvideRetrofitEpisodeFactory(dataStoreManagerProvider);
  }

  /**
   * Code that already holds a DataStoreManager can call this directly and get the same
   * null-checked result without going through a provider.
   */
  public static RetrofitEpi provideRetrofitEpisode(DataStoreManager dataStoreManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitEpisode(dataStoreManager));
  }
}
