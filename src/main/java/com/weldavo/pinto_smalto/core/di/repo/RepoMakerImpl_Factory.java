/*
 * Builds a RepoMakerImpl by calling its constructor with a PintoDataBase, a RetrofitSearch and a
 * RetrofitFun, each taken from its own provider. This follows the same shape as
 * RepoGamerImpl_Factory, and neither adds a null check. create stores the providers, get resolves
 * them in a fixed order, and newInstance takes ready-made objects.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoMakerImpl_Factory implements Factory<RepoMakerImpl> {
  private final Provider<PintoDataBase> dataBaseProvider;

  private final Provider<RetrofitSearch> retrofitSearchProvider;

  private final Provider<RetrofitFun> retrofitFunProvider;

  public RepoMakerImpl_Factory(Provider<PintoDataBase> dataBaseProvider,
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitFun> retrofitFunProvider) {
    this.dataBaseProvider = dataBaseProvider;
    this.retrofitSearchProvider = retrofitSearchProvider;
    this.retrofitFunProvider = retrofitFunProvider;
  }

  @Override
  public RepoMakerImpl get() {
    // The providers are asked in the order database, RetrofitSearch, RetrofitFun on every call,
    // and the result is a fresh RepoMakerImpl each time.
    return newInstance(dataBaseProvider.get(), retrofitSearchProvider.get(), retrofitFunProvider.get());
  }

  public static RepoMakerImpl_Factory create(Provider<PintoDataBase> dataBaseProvider,
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitFun> retrofitFunProvider) {
    return new RepoMakerImpl_Factory(dataBaseProvider, retrofitSearchProvider, retrofitFunProvider);
  }

  /**
   * The arguments are forwarded to the constructor in the same order they are received.
   */
  public static RepoMakerImpl newInstance(PintoDataBase dataBase, RetrofitSearch retrofitSearch,
      RetrofitFun retrofitFun) {
    return new RepoMakerImpl(dataBase, retrofitSearch, retrofitFun);
  }
}
