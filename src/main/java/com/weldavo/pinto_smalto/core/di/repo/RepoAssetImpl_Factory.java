/*
 * Builds a RepoAssetImpl by calling its constructor with a RetrofitFun and a PintoDataBase from
 * the stored providers. No module method or null check sits in between. create stores the
 * providers, get resolves them, and newInstance takes ready-made values.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoAssetImpl_Factory implements Factory<RepoAssetImpl> {
  private final Provider<RetrofitFun> retrofitProvider;

  private final Provider<PintoDataBase> roomProvider;

  public RepoAssetImpl_Factory(Provider<RetrofitFun> retrofitProvider,
      Provider<PintoDataBase> roomProvider) {
    this.retrofitProvider = retrofitProvider;
    this.roomProvider = roomProvider;
  }

  @Override
  public RepoAssetImpl get() {
    // The RetrofitFun provider is asked before the database provider, and each get produces a
    // separate RepoAssetImpl.
    return newInstance(retrofitProvider.get(), roomProvider.get());
  }

  public static RepoAssetImpl_Factory create(Provider<RetrofitFun> retrofitProvider,
      Provider<PintoDataBase> roomProvider) {
    return new RepoAssetImpl_Factory(retrofitProvider, roomProvider);
  }

  /**
   * The Retrofit client comes first here, whereas RepoAddOnsImpl_Factory passes the database
   * first.
   */
  public static RepoAssetImpl newInstance(RetrofitFun retrofit, PintoDataBase room) {
    return new RepoAssetImpl(retrofit, room);
  }
}
