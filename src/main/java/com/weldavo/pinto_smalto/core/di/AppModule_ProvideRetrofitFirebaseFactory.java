/*
 * Creates the RetrofitFirebase service from an Android Context through
 * AppModule.provideRetrofitFirebase. get() reads the Context provider each time and passes the
 * value on, and the static method rejects a null service with NullPointerException.
 */
package com.weldavo.pinto_smalto.core.di;

import android.content.Context;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFirebase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRetrofitFirebaseFactory implements Factory<RetrofitFirebase> {
  /**
   * Same provider type as the database factory's Context provider, so both depend on whatever
   * Context the graph binds.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideRetrofitFirebaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitFirebase get() {
    return provideRetrofitFirebase(contextProvider.get());
  }

  public static AppModule_ProvideRetrofitFirebaseFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideRetrofitFirebaseFactory(contextProvider);
  }

  public static RetrofitFirebase provideRetrofitFirebase(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofitFirebase(context));
  }
}
