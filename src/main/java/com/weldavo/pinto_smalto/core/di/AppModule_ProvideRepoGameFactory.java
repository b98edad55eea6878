/*
 * Wraps AppModule.provideRepoGame as a provider of RepoGame, fed by a RetrofitFun provider and a
 * PintoDataBase provider. get() resolves the service, then the database, and passes both to the
 * static provideRepoGame, which guards the module's result against null. The factory holds no
 * state beyond its two final provider fields.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoGame;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoGameFactory implements Factory<RepoGame> {
  private final Provider<RetrofitFun> retrofitFunProvider;

  private final Provider<PintoDataBase> roomProvider;

  public AppModule_ProvideRepoGameFactory(Provider<RetrofitFun> retrofitFunProvider,
      Provider<PintoDataBase> roomProvider) {
    this.retrofitFunProvider = retrofitFunProvider;
    this.roomProvider = roomProvider;
  }

  @Override
  public RepoGame get() {
    return provideRepoGame(retrofitFunProvider.get(), roomProvider.get());
  }

  public static AppModule_ProvideRepoGameFactory create(Provider<RetrofitFun> retrofitFunProvider,
      Provider<PintoDataBase> roomProvider) {
    return new AppModule_ProvideRepoGameFactory(retrofitFunProvider, roomProvider);
  }

  public static RepoGame provideRepoGame(RetrofitFun retrofitFun, PintoDataBase room) {
    // A NullPointerException here means the module method itself returned null, not that one of
    // the inputs was missing.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoGame(retrofitFun, room));
  }
}
