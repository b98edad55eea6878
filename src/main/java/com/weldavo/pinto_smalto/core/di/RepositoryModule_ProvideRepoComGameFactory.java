/*
 * Supplies a RepoCommentImplGame by taking a RetrofitFun and a RetrofitSearch from their providers
 * and passing them to RepositoryModule.INSTANCE.provideRepoComGame. The factory is made with
 * create and read through get. The static provideRepoComGame does the same for callers that
 * already hold both clients. RepoCommentImplGame_Factory produces this type through its
 * constructor instead.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.repo.RepoCommentImplGame;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepoComGameFactory implements Factory<RepoCommentImplGame> {
  private final Provider<RetrofitFun> retrofitFunProvider;

  private final Provider<RetrofitSearch> retrofitSearchProvider;

  public RepositoryModule_ProvideRepoComGameFactory(Provider<RetrofitFun> retrofitFunProvider,
      Provider<RetrofitSearch> retrofitSearchProvider) {
    this.retrofitFunProvider = retrofitFunProvider;
    this.retrofitSearchProvider = retrofitSearchProvider;
  }

  @Override
  public RepoCommentImplGame get() {
    // The RetrofitFun provider is always asked first and the RetrofitSearch provider second, and
    // both are asked again on each call.
    return provideRepoComGame(retrofitFunProvider.get(), retrofitSearchProvider.get());
  }

  public static RepositoryModule_ProvideRepoComGameFactory create(
      Provider<RetrofitFun> retrofitFunProvider,
      Provider<RetrofitSearch> retrofitSearchProvider) {
    return new RepositoryModule_ProvideRepoComGameFactory(retrofitFunProvider, retrofitSearchProvider);
  }

  /**
   * The parameter retrofit2 is the RetrofitFun, and retrofit2R is the RetrofitSearch, in that
   * order.
   */
  public static RepoCommentImplGame provideRepoComGame(RetrofitFun retrofit2,
      RetrofitSearch retrofit2R) {
    // checkNotNullFromProvides throws NullPointerException when the module method gives back null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRepoComGame(retrofit2, retrofit2R));
  }
}
