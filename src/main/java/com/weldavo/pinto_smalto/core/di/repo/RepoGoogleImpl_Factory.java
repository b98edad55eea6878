/*
 * Builds a RepoGoogleImpl from the RetrofitGoogle that the stored provider returns, by calling its
 * constructor with no null check. The RetrofitGoogle itself comes from
 * AppModule_ProvideRetrofitGoogleFactory when the graph links the two.
 */
package com.weldavo.pinto_smalto.core.di.repo;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitGoogle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoGoogleImpl_Factory implements Factory<RepoGoogleImpl> {
  private final Provider<RetrofitGoogle> retrofitGoogleProvider;

  public RepoGoogleImpl_Factory(Provider<RetrofitGoogle> retrofitGoogleProvider) {
    this.retrofitGoogleProvider = retrofitGoogleProvider;
  }

  @Override
  public RepoGoogleImpl get() {
    // Each call asks for the RetrofitGoogle again and returns a new RepoGoogleImpl.
    return newInstance(retrofitGoogleProvider.get());
  }

  public static RepoGoogleImpl_Factory create(Provider<RetrofitGoogle> retrofitGoogleProvider) {
    return new RepoGoogleImpl_Factory(retrofitGoogleProvider);
  }

  public static RepoGoogleImpl newInstance(RetrofitGoogle retrofitGoogle) {
    return new RepoGoogleImpl(retrofitGoogle);
  }
}
