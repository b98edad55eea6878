/*
 * Supplies RepoSearch from a RetrofitSearch provider and a PintoDataBase provider through
 * AppModule.provideRepoSearchImpl. get() takes the search service first and the database second.
 * The static method then forwards them to the module's INSTANCE and refuses a null result. Nothing
 * is cached, so each get() runs the module method again.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoSearch;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoSearchImplFactory implements Factory<RepoSearch> {
  private final Provider<RetrofitSearch> retrofitSearchProvider;

  private final Provider<PintoDataBase> roomProvider;

  public AppModule_ProvideRepoSearchImplFactory(Provider<RetrofitSearch> retrofitSearchProvider,
      Provider<PintoDataBase> roomProvider) {
    this.retrofitSearchProvider = retrofitSearchProvider;
    this.roomProvider = roomProvider;
  }

  @Override
  public RepoSearch get() {
    return provideRepoSearchImpl(retrofitSearchProvider.get(), roomProvider.get());
  }

  public static AppModule_ProvideRepoSearchImplFactory create(
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<PintoDataBase> roomProvider) {
    return new AppModule_ProvideRepoSearchImplFactory(retrofitSearchProvider, roomProvider);
  }

  public static RepoSearch provideRepoSearchImpl(RetrofitSearch retrofitSearch, PintoDataBase room) {
    // A null returned by the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoSearchImpl(retrofitSearch, room));
  }
}
