/*
 * Builds RemoteDonationDS objects from two Retrofit service providers. get() pulls a
 * RetrofitSearch and a RetrofitFun from their providers and hands them to newInstance, which calls
 * the constructor directly. create() wraps the two providers into a factory. The factory keeps no
 * instance, so each get() call yields a new RemoteDonationDS.
 */
package com.weldavo.pinto_smalto.core.data.source.remote;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteDonationDS_Factory implements Factory<RemoteDonationDS> {
  private final Provider<RetrofitSearch> retrofitSearchProvider;

  private final Provider<RetrofitFun> retrofitFunProvider;

  public RemoteDonationDS_Factory(Provider<RetrofitSearch> retrofitSearchProvider,
      Provider<RetrofitFun> retrofitFunProvider) {
    this.retrofitSearchProvider = retrofitSearchProvider;
    this.retrofitFunProvider = retrofitFunProvider;
  }

  @Override
  public RemoteDonationDS get() {
    // Java evaluates arguments left to right, so the search provider is asked before the fun
    // provider, and an exception from either goes straight to the caller.
    return newInstance(retrofitSearchProvider.get(), retrofitFunProvider.get());
  }

  public static RemoteDonationDS_Factory create(
      Provider<RetrofitSearch> retrofitSearchProvider, Provider<RetrofitFun> retrofitFunProvider) {
    return new RemoteDonationDS_Factory(retrofitSearchProvider, retrofitFunProvider);
  }

  public static RemoteDonationDS newInstance(RetrofitSearch retrofitSearch,
      RetrofitFun retrofitFun) {
    return new RemoteDonationDS(retrofitSearch, retrofitFun);
  }
}
