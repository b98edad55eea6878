/*
 * Builds a RepoGameMakeImpl from a single RetrofitFun taken from the stored provider, with no
 * module method and no null check. create wraps the provider, and newInstance takes a ready
 * client.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoGameMakeImpl_Factory implements Factory<RepoGameMakeImpl> {
  private final Provider<RetrofitFun> retrofitProvider;

  public RepoGameMakeImpl_Factory(Provider<RetrofitFun> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RepoGameMakeImpl get() {
    // Each call fetches the RetrofitFun again and constructs a new RepoGameMakeImpl.
    return newInstance(retrofitProvider.get());
  }

  public static RepoGameMakeImpl_Factory create(Provider<RetrofitFun> retrofitProvider) {
    return new RepoGameMakeImpl_Factory(retrofitProvider);
  }

  public static RepoGameMakeImpl newInstance(RetrofitFun retrofit) {
    return new RepoGameMakeImpl(retrofit);
  }
}
