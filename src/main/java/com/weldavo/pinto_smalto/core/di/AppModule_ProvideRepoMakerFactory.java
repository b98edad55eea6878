/*
 * Supplies RepoMaker from the Room database, the search service and the fun service, the same
 * three inputs in the same order as the RepoGamer factory. get() resolves them left to right and
 * passes them to the static provideRepoMaker. That method forwards them to AppModule.INSTANCE and
 * throws NullPointerException if the module returns null. The constructor and create() use the
 * same parameter order.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoMaker;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoMakerFactory implements Factory<RepoMaker> {
  private final Provider<PintoDataBase> roomProvider;

  private final Provider<RetrofitSearch> retrofitSearchProvider;

  private final Provider<RetrofitFun> retrofitFunProvider;

  public AppModule_ProvideRepoMakerFactory(Provider<PintoDataBase> roomProvider,
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitFun> retrofitFunProvider) {
    this.roomProvider = roomProvider;
    this.retrofitSearchProvider = retrofitSearchProvider;
    this.retrofitFunProvider = retrofitFunProvider;
  }

  @Override
  public RepoMaker get() {
    // If the database provider throws, neither Retrofit provider is asked, since arguments are
    // evaluated in order.
    return provideRepoMaker(roomProvider.get(), retrofitSearchProvider.get(), retrofitFunProvider.get());
  }

  public static AppModule_ProvideRepoMakerFactory create(Provider<PintoDataBase> roomProvider,
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitFun> retrofitFunProvider) {
    return new AppModule_ProvideRepoMakerFactory(roomProvider, retrofitSearchProvider, retrofitFunProvider);
  }

  public static RepoMaker provideRepoMaker(PintoDataBase room, RetrofitSearch retrofitSearch,
      RetrofitFun retrofitFun) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoMaker(room, retrofitSearch, retrofitFun));
  }
}
