/*
 * Supplies a RetrofitUsr to Dagger. It pulls a DataStoreManager from the stored provider and calls
 * AppModule.INSTANCE.provideRetrofitUser with it. The factory is obtained through create and read
 * through get. The static provideRetrofitUser serves callers that supply the DataStoreManager
 * themselves.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitUsr;
import com.weldavo.pinto_smalto.core.utils.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitUserFactory implements Factory<RetrofitUsr> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public AppModule_ProvideRetrofitUserFactory(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public RetrofitUsr get() {
    // Every call repeats both steps, the provider lookup and the module call, because nothing is
    // cached in this class.
    return provideRetrofitUser(dataStoreManagerProvider.get());
  }

  public static AppModule_ProvideRetrofitUserFactory create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new AppModule_ProvideRetrofitUserFactory(dataStoreManagerProvider);
  }

  public static RetrofitUsr provideRetrofitUser(DataStoreManager sessionManager) {
    // A null result from the module method triggers NullPointerException in
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitUser(sessionManager));
  }
}
