/*
 * Builds a RepoSearchImpl by calling its constructor with a RetrofitSearch and a PintoDataBase
 * from the stored providers, with no module method and no null check. create wraps the two
 * providers, get resolves them, and newInstance takes concrete values.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoSearchImpl_Factory implements Factory<RepoSearchImpl> {
  private final Provider<RetrofitSearch> retrofitSearchProvider;

  private final Provider<PintoDataBase> roomProvider;

  public RepoSearchImpl_Factory(Provider<RetrofitSearch> retrofitSearchProvider,
      Provider<PintoDataBase> roomProvider) {
    this.retrofitSearchProvider = retrofitSearchProvider;
    this.roomProvider = roomProvider;
  }

  @Override
  public RepoSearchImpl get() {
    // The RetrofitSearch provider is asked before the database provider, and each get returns a
    // separate RepoSearchImpl.
    return newInstance(retrofitSearchProvider.get(), roomProvider.get());
  }

  public static RepoSearchImpl_Factory create(Provider<RetrofitSearch> retrofitSearchProvider,
      Provider<PintoDataBase> roomProvider) {
    return new RepoSearchImpl_Factory(retrofitSearchProvider, roomProvider);
  }

  /**
   * The Retrofit client comes first and the database second, in the constructor's order.
   */
  public static RepoSearchImpl newInstance(RetrofitSearch retrofitSearch, PintoDataBase room) {
    return new RepoSearchImpl(retrofitSearch, room);
  }
}
