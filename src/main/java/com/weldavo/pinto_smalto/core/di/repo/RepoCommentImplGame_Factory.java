/*
 * Builds a RepoCommentImplGame by calling its constructor with a RetrofitFun and a RetrofitSearch
 * from the stored providers. RepositoryModule_ProvideRepoComGameFactory produces the same type
 * through RepositoryModule and checkNotNullFromProvides. This path calls the constructor directly.
 * create captures the providers, and newInstance accepts concrete clients.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoCommentImplGame_Factory implements Factory<RepoCommentImplGame> {
  private final Provider<RetrofitFun> retrofitFunProvider;

  private final Provider<RetrofitSearch> retrofitSearchProvider;

  public RepoCommentImplGame_Factory(Provider<RetrofitFun> retrofitFunProvider,
      Provider<RetrofitSearch> retrofitSearchProvider) {
    this.retrofitFunProvider = retrofitFunProvider;
    this.retrofitSearchProvider = retrofitSearchProvider;
  }

  @Override
  public RepoCommentImplGame get() {
    // Both providers are asked on every call, RetrofitFun first, and each call returns a new
    // instance.
    return newInstance(retrofitFunProvider.get(), retrofitSearchProvider.get());
  }

  public static RepoCommentImplGame_Factory create(Provider<RetrofitFun> retrofitFunProvider,
      Provider<RetrofitSearch> retrofitSearchProvider) {
    return new RepoCommentImplGame_Factory(retrofitFunProvider, retrofitSearchProvider);
  }

  /**
   * The RetrofitSearch is named retrofitReg and becomes the second constructor argument.
   */
  public static RepoCommentImplGame newInstance(RetrofitFun retrofitFun,
      RetrofitSearch retrofitReg) {
    return new RepoCommentImplGame(retrofitFun, retrofitReg);
  }
}
