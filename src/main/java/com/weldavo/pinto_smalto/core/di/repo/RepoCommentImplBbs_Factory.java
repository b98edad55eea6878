/*
 * Builds a RepoCommentImplBbs by calling its constructor with a RetrofitFun and a RetrofitSearch
 * taken from the stored providers. RepositoryModule_ProvideRepoComBbsFactory yields the same type
 * through a module method and a null check. This class calls the constructor directly. create
 * wraps the providers, and newInstance takes concrete clients.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoCommentImplBbs_Factory implements Factory<RepoCommentImplBbs> {
  private final Provider<RetrofitFun> retrofitFunProvider;

  private final Provider<RetrofitSearch> retrofitSearchProvider;

  public RepoCommentImplBbs_Factory(Provider<RetrofitFun> retrofitFunProvider,
      Provider<RetrofitSearch> retrofitSearchProvider) {
    this.retrofitFunProvider = retrofitFunProvider;
    this.retrofitSearchProvider = retrofitSearchProvider;
  }

  @Override
  public RepoCommentImplBbs get() {
    // The RetrofitFun provider is evaluated before the RetrofitSearch provider, and each call
    // constructs a new object.
    return newInstance(retrofitFunProvider.get(), retrofitSearchProvider.get());
  }

  public static RepoCommentImplBbs_Factory create(Provider<RetrofitFun> retrofitFunProvider,
      Provider<RetrofitSearch> retrofitSearchProvider) {
    return new RepoCommentImplBbs_Factory(retrofitFunProvider, retrofitSearchProvider);
  }

  /**
   * The RetrofitSearch is received as retrofitReg and forwarded as the constructor's second
   * argument.
   */
  public static RepoCommentImplBbs newInstance(RetrofitFun retrofitFun,
      RetrofitSearch retrofitReg) {
    return new RepoCommentImplBbs(retrofitFun, retrofitReg);
  }
}
