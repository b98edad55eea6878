/*
 * Builds a RepoGameImpl by calling its constructor with a RetrofitFun and a PintoDataBase from the
 * stored providers. There is no module method and no null check on the result. create stores the
 * providers, get resolves them, and newInstance is the entry point for callers that supply the
 * objects themselves.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoGameImpl_Factory implements Factory<RepoGameImpl> {
  private final Provider<RetrofitFun> retrofitProvider;

  private final Provider<PintoDataBase> pintoDataBaseProvider;

  public RepoGameImpl_Factory(Provider<RetrofitFun> retrofitProvider,
      Provider<PintoDataBase> pintoDataBaseProvider) {
    this.retrofitProvider = retrofitProvider;
    this.pintoDataBaseProvider = pintoDataBaseProvider;
  }

  @Override
  public RepoGameImpl get() {
    // The RetrofitFun provider is asked first, then the database provider, and a separate
    // RepoGameImpl is made per call.
    return newInstance(retrofitProvider.get(), pintoDataBaseProvider.get());
  }

  public static RepoGameImpl_Factory create(Provider<RetrofitFun> retrofitProvider,
      Provider<PintoDataBase> pintoDataBaseProvider) {
    return new RepoGameImpl_Factory(retrofitProvider, pintoDataBaseProvider);
  }

  /**
   * The argument order is the Retrofit client, then the database, matching the constructor.
   */
  public static RepoGameImpl newInstance(RetrofitFun retrofit, PintoDataBase pintoDataBase) {
    return new RepoGameImpl(retrofit, pintoDataBase);
  }
}
