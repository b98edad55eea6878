/*
 * Supplies a RepoCommentImplBbs by passing a RetrofitFun and a RetrofitSearch, each taken from its
 * own provider, to RepositoryModule.INSTANCE.provideRepoComBbs. A graph builds the factory through
 * create and calls get. Callers that already hold both clients can use the static
 * provideRepoComBbs. RepoCommentImplBbs_Factory builds the same type by calling its constructor
 * directly.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.repo.RepoCommentImplBbs;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepoComBbsFactory implements Factory<RepoCommentImplBbs> {
  private final Provider<RetrofitFun> retrofitFunProvider;

  private final Provider<RetrofitSearch> retrofitSearchProvider;

  public RepositoryModule_ProvideRepoComBbsFactory(Provider<RetrofitFun> retrofitFunProvider,
      Provider<RetrofitSearch> retrofitSearchProvider) {
    this.retrofitFunProvider = retrofitFunProvider;
    this.retrofitSearchProvider = retrofitSearchProvider;
  }

  @Override
  public RepoCommentImplBbs get() {
    // Java evaluates the arguments left to right, so the RetrofitFun provider is asked before the
    // RetrofitSearch provider on every call.
    return provideRepoComBbs(retrofitFunProvider.get(), retrofitSearchProvider.get());
  }

  public static RepositoryModule_ProvideRepoComBbsFactory create(
      Provider<RetrofitFun> retrofitFunProvider,
      Provider<RetrofitSearch> retrofitSearchProvider) {
    return new RepositoryModule_ProvideRepoComBbsFactory(retrofitFunProvider, retrofitSearchProvider);
  }

  /**
   * The RetrofitSearch argument is named retrofitReg, and it is passed to the module in second
   * position.
   */
  public static RepoCommentImplBbs provideRepoComBbs(RetrofitFun retrofitFun,
      RetrofitSearch retrofitReg) {
    // A null return from the module method makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRepoComBbs(retrofitFun, retrofitReg));
  }
}
