/*
 * Builds a RepoGamerImpl by calling its constructor with a PintoDataBase, a RetrofitSearch and a
 * RetrofitFun, each taken from its own provider. No module method or null check sits between the
 * providers and the constructor. create captures the three providers, get resolves them, and
 * newInstance serves callers that already hold all three objects.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoGamerImpl_Factory implements Factory<RepoGamerImpl> {
  private final Provider<PintoDataBase> dataBaseProvider;

  private final Provider<RetrofitSearch> retrofitSearchProvider;

  private final Provider<RetrofitFun> retrofitFunProvider;

  public RepoGamerImpl_Factory(Provider<PintoDataBase> dataBaseProvider,
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitFun> retrofitFunProvider) {
    this.dataBaseProvider = dataBaseProvider;
    this.retrofitSearchProvider = retrofitSearchProvider;
    this.retrofitFunProvider = retrofitFunProvider;
  }

  @Override
  public RepoGamerImpl get() {
    // The arguments are evaluated left to right, so the providers are asked in the order database,
    // RetrofitSearch, RetrofitFun on every call, and each call builds a new RepoGamerImpl.
    return newInstance(dataBaseProvider.get(), retrofitSearchProvider.get(), retrofitFunProvider.get());
  }

  public static RepoGamerImpl_Factory create(Provider<PintoDataBase> dataBaseProvider,
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitFun> retrofitFunProvider) {
    return new RepoGamerImpl_Factory(dataBaseProvider, retrofitSearchProvider, retrofitFunProvider);
  }

  /**
   * The parameter order must match the constructor exactly, since RetrofitSearch and RetrofitFun
   * are distinct types placed in fixed slots.
   */
  public static RepoGamerImpl newInstance(PintoDataBase dataBase, RetrofitSearch retrofitSearch,
      RetrofitFun retrofitFun) {
    return new RepoGamerImpl(dataBase, retrofitSearch, retrofitFun);
  }
}
