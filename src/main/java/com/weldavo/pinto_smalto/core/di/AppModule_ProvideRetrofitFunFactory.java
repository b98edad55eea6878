/*
 * Creates the RetrofitFun service, which several repository factories here take as input, from a
 * DataStoreManager via AppModule.provideRetrofitFun. get() fetches the manager and calls the
 * static method. That method forwards it to the module's INSTANCE and turns a null result into a
 * NullPointerException.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.utils.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRetrofitFunFactory implements Factory<RetrofitFun> {
  /**
   * The manager is read through its provider at each get(), not when the factory is constructed.
   */
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public AppModule_ProvideRetrofitFunFactory(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public RetrofitFun get() {
    return provideRetrofitFun(dataStoreManagerProvider.get());
  }

  public static AppModule_ProvideRetrofitFunFactory create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new AppModule_ProvideRetrofitFunFactory(dataStoreManagerProvider);
  }

  public static RetrofitFun provideRetrofitFun(DataStoreManager dataStoreManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitFun(dataStoreManager));
  }
}
