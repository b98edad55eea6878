/*
 * Supplies RepoGameMake from one RetrofitFun provider via AppModule.provideRepoMake. Each get()
 * pulls the service, calls the module through its INSTANCE and fails with NullPointerException on
 * a null result. The factory keeps no state besides the provider.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoGameMake;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoMakeFactory implements Factory<RepoGameMake> {
  private final Provider<RetrofitFun> retrofitFunProvider;

  public AppModule_ProvideRepoMakeFactory(Provider<RetrofitFun> retrofitFunProvider) {
    this.retrofitFunProvider = retrofitFunProvider;
  }

  @Override
  public RepoGameMake get() {
    return provideRepoMake(retrofitFunProvider.get());
  }

  public static AppModule_ProvideRepoMakeFactory create(Provider<RetrofitFun> retrofitFunProvider) {
    return new AppModule_ProvideRepoMakeFactory(retrofitFunProvider);
  }

  public static RepoGameMake provideRepoMake(RetrofitFun retrofitFun) {
    // The module method is named provideRepoMake, while the type it binds is RepoGameMake.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoMake(retrofitFun));
  }
}
