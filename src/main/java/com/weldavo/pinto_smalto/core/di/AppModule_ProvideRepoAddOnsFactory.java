/*
 * Supplies a RepoAddOns that AppModule builds from the Room database and the RetrofitFun service.
 * get() fetches the database first and the service second, then calls the static
 * provideRepoAddOns. That method forwards to the module's INSTANCE and rejects a null result.
 * create() builds the factory from the two providers.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoAddOns;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoAddOnsFactory implements Factory<RepoAddOns> {
  private final Provider<PintoDataBase> roomProvider;

  private final Provider<RetrofitFun> retrofitFunProvider;

  public AppModule_ProvideRepoAddOnsFactory(Provider<PintoDataBase> roomProvider,
      Provider<RetrofitFun> retrofitFunProvider) {
    this.roomProvider = roomProvider;
    this.retrofitFunProvider = retrofitFunProvider;
  }

  @Override
  public RepoAddOns get() {
    // Each call pulls fresh values from both providers; the factory keeps no copy between calls.
    return provideRepoAddOns(roomProvider.get(), retrofitFunProvider.get());
  }

  public static AppModule_ProvideRepoAddOnsFactory create(Provider<PintoDataBase> roomProvider,
      Provider<RetrofitFun> retrofitFunProvider) {
    return new AppModule_ProvideRepoAddOnsFactory(roomProvider, retrofitFunProvider);
  }

  public static RepoAddOns provideRepoAddOns(PintoDataBase room, RetrofitFun retrofitFun) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoAddOns(room, retrofitFun));
  }
}
