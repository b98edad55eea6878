/*
 * Supplies a RepoGamer that AppModule builds from three inputs: the Room database, the search
 * service and the fun service. get() resolves the providers in declaration order (database,
 * search, fun), since Java evaluates call arguments left to right. A failing database provider
 * therefore stops the other two from being asked. The static provideRepoGamer forwards all three
 * to the module's INSTANCE and rejects a null result.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoGamer;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoGamerFactory implements Factory<RepoGamer> {
  private final Provider<PintoDataBase> roomProvider;

  private final Provider<RetrofitSearch> retrofitSearchProvider;

  private final Provider<RetrofitFun> retrofitFunProvider;

  /**
   * The parameter order room, search, fun is shared by create() and the module method. Swapping
   * the two Retrofit providers would not compile, because their types differ.
   */
  public AppModule_ProvideRepoGamerFactory(Provider<PintoDataBase> roomProvider,
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitFun> retrofitFunProvider) {
    this.roomProvider = roomProvider;
    this.retrofitSearchProvider = retrofitSearchProvider;
    this.retrofitFunProvider = retrofitFunProvider;
  }

  @Override
  public RepoGamer get() {
    return provideRepoGamer(roomProvider.get(), retrofitSearchProvider.get(), retrofitFunProvider.get());
  }

  public static AppModule_ProvideRepoGamerFactory create(Provider<PintoDataBase> roomProvider,
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitFun> retrofitFunProvider) {
    return new AppModule_ProvideRepoGamerFactory(roomProvider, retrofitSearchProvider, retrofitFunProvider);
  }

  public static RepoGamer provideRepoGamer(PintoDataBase room, RetrofitSearch retrofitSearch,
      RetrofitFun retrofitFun) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoGamer(room, retrofitSearch, retrofitFun));
  }
}
