/*
 * Supplies RepoUpdate from the RetrofitEpi service and the Room database via
 * AppModule.provideRepoUpdate. It is the only repository factory here that takes RetrofitEpi
 * instead of RetrofitFun or RetrofitSearch. get() resolves the service, then the database, and
 * passes both to the static method, which rejects a null result from the module.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitEpi;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoUpdateFactory implements Factory<RepoUpdate> {
  private final Provider<RetrofitEpi> retrofitEpiProvider;

  private final Provider<PintoDataBase> roomProvider;

  public AppModule_ProvideRepoUpdateFactory(Provider<RetrofitEpi> retrofitEpiProvider,
      Provider<PintoDataBase> roomProvider) {
    this.retrofitEpiProvider = retrofitEpiProvider;
    this.roomProvider = roomProvider;
  }

  @Override
  public RepoUpdate get() {
    return provideRepoUpdate(retrofitEpiProvider.get(), roomProvider.get());
  }

  public static AppModule_ProvideRepoUpdateFactory create(
      Provider<RetrofitEpi> retrofitEpiProvider, Provider<PintoDataBase> roomProvider) {
    return new AppModule_ProvideRepoUpdateFactory(retrofitEpiProvider, roomProvider);
  }

  public static RepoUpdate provideRepoUpdate(RetrofitEpi retrofitEpi, PintoDataBase room) {
    // Both arguments reach the module unchanged; only the RepoUpdate it returns is checked for
    // null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoUpdate(retrofitEpi, room));
  }
}
