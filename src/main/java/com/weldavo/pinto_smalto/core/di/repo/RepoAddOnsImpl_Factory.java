/*
 * Builds a RepoAddOnsImpl by calling its constructor with a PintoDataBase and a RetrofitFun taken
 * from the stored providers. No module method is involved, and there is no null check on the
 * result. create wraps the two providers, and newInstance accepts ready-made arguments.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoAddOnsImpl_Factory implements Factory<RepoAddOnsImpl> {
  private final Provider<PintoDataBase> roomProvider;

  private final Provider<RetrofitFun> retrofitProvider;

  public RepoAddOnsImpl_Factory(Provider<PintoDataBase> roomProvider,
      Provider<RetrofitFun> retrofitProvider) {
    this.roomProvider = roomProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RepoAddOnsImpl get() {
    // The database provider is asked first and the RetrofitFun provider second, and a new
    // RepoAddOnsImpl is built on each call.
    return newInstance(roomProvider.get(), retrofitProvider.get());
  }

  public static RepoAddOnsImpl_Factory create(Provider<PintoDataBase> roomProvider,
      Provider<RetrofitFun> retrofitProvider) {
    return new RepoAddOnsImpl_Factory(roomProvider, retrofitProvider);
  }

  /**
   * The constructor takes the database first, which is the reverse of the order RepoAssetImpl
   * uses.
   */
  public static RepoAddOnsImpl newInstance(PintoDataBase room, RetrofitFun retrofit) {
    return new RepoAddOnsImpl(room, retrofit);
  }
}
