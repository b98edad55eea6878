/*
 * Provides RepoGoogle from a single RetrofitGoogle provider by delegating to
 * AppModule.provideRepoGoogleImpl. get() fetches the service on each call and passes it through
 * the static method, which throws NullPointerException if the module returns null.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoGoogle;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitGoogle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoGoogleImplFactory implements Factory<RepoGoogle> {
  /**
   * Held as a provider rather than a service, so the service is looked up only when get() runs.
   */
  private final Provider<RetrofitGoogle> retrofitGoogleProvider;

  public AppModule_ProvideRepoGoogleImplFactory(Provider<RetrofitGoogle> retrofitGoogleProvider) {
    this.retrofitGoogleProvider = retrofitGoogleProvider;
  }

  @Override
  public RepoGoogle get() {
    return provideRepoGoogleImpl(retrofitGoogleProvider.get());
  }

  public static AppModule_ProvideRepoGoogleImplFactory create(
      Provider<RetrofitGoogle> retrofitGoogleProvider) {
    return new AppModule_ProvideRepoGoogleImplFactory(retrofitGoogleProvider);
  }

  public static RepoGoogle provideRepoGoogleImpl(RetrofitGoogle retrofitGoogle) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoGoogleImpl(retrofitGoogle));
  }
}
