/*
 * Supplies the RepoUser binding, which AppModule.provideRepoInfoMakerImpl produces from a
 * RetrofitSearch and a RetrofitUsr. get() asks the search provider first, then the user service
 * provider. It passes both to the static method, which forwards to the module's INSTANCE and
 * rejects null. Code that asks the graph for RepoUser reaches this factory, whose name does not
 * mention RepoUser.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoUser;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitUsr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoInfoMakerImplFactory implements Factory<RepoUser> {
  private final Provider<RetrofitSearch> retrofitSearchProvider;

  private final Provider<RetrofitUsr> retrofitUsrProvider;

  public AppModule_ProvideRepoInfoMakerImplFactory(
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitUsr> retrofitUsrProvider) {
    this.retrofitSearchProvider = retrofitSearchProvider;
    this.retrofitUsrProvider = retrofitUsrProvider;
  }

  @Override
  public RepoUser get() {
    return provideRepoInfoMakerImpl(retrofitSearchProvider.get(), retrofitUsrProvider.get());
  }

  public static AppModule_ProvideRepoInfoMakerImplFactory create(
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitUsr> retrofitUsrProvider) {
    return new AppModule_ProvideRepoInfoMakerImplFactory(retrofitSearchProvider, retrofitUsrProvider);
  }

  public static RepoUser provideRepoInfoMakerImpl(RetrofitSearch retrofitSearch,
      RetrofitUsr retrofitUsr) {
    // The null check covers only the returned RepoUser; the two arguments are passed on unchecked.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoInfoMakerImpl(retrofitSearch, retrofitUsr));
  }
}
