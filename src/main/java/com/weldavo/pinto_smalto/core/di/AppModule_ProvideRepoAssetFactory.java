/*
 * Supplies a RepoAsset from a RetrofitFun and a PintoDataBase, in that argument order, which is
 * the reverse of the add-ons factory. get() reads the service provider before the database
 * provider. The static provideRepoAsset then forwards both to AppModule.INSTANCE and throws
 * NullPointerException if the module returns null.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.di.interf.RepoAsset;
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideRepoAssetFactory implements Factory<RepoAsset> {
  private final Provider<RetrofitFun> retrofitFunProvider;

  private final Provider<PintoDataBase> roomProvider;

  public AppModule_ProvideRepoAssetFactory(Provider<RetrofitFun> retrofitFunProvider,
      Provider<PintoDataBase> roomProvider) {
    this.retrofitFunProvider = retrofitFunProvider;
    this.roomProvider = roomProvider;
  }

  @Override
  public RepoAsset get() {
    return provideRepoAsset(retrofitFunProvider.get(), roomProvider.get());
  }

  public static AppModule_ProvideRepoAssetFactory create(Provider<RetrofitFun> retrofitFunProvider,
      Provider<PintoDataBase> roomProvider) {
    return new AppModule_ProvideRepoAssetFactory(retrofitFunProvider, roomProvider);
  }

  /**
   * Code that already holds both instances can call this static method directly, and the null
   * check still applies.
   */
  public static RepoAsset provideRepoAsset(RetrofitFun retrofitFun, PintoDataBase room) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepoAsset(retrofitFun, room));
  }
}
