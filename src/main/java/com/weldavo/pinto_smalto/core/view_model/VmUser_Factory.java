/*
 * Builds VmUser for Dagger from five providers: PintoDataBase, RepoUser, RepoAsset, RepoSearch and
 * DataStoreManager. Construction only stores the providers. get resolves them in that order, and
 * newInstance passes the five values to the VmUser constructor in the same positions.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.interf.RepoAsset;
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch;
import com.weldavo.pinto_smalto.core.di.interf.RepoUser;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;
import com.weldavo.pinto_smalto.core.utils.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmUser_Factory implements Factory<VmUser> {
  /**
   * The database is requested directly as its own dependency, alongside the repositories, instead
   * of being reached through one of them.
   */
  private final Provider<PintoDataBase> roomProvider;

  private final Provider<RepoUser> repoUserImplProvider;

  private final Provider<RepoAsset> repoAssetImplProvider;

  private final Provider<RepoSearch> repoSearchImplProvider;

  /**
   * DataStoreManager is the last constructor argument, so it is resolved after all three
   * repositories.
   */
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public VmUser_Factory(Provider<PintoDataBase> roomProvider,
      Provider<RepoUser> repoUserImplProvider, Provider<RepoAsset> repoAssetImplProvider,
      Provider<RepoSearch> repoSearchImplProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.roomProvider = roomProvider;
    this.repoUserImplProvider = repoUserImplProvider;
    this.repoAssetImplProvider = repoAssetImplProvider;
    this.repoSearchImplProvider = repoSearchImplProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public VmUser get() {
    return newInstance(roomProvider.get(), repoUserImplProvider.get(), repoAssetImplProvider.get(), repoSearchImplProvider.get(), dataStoreManagerProvider.get());
  }

  public static VmUser_Factory create(Provider<PintoDataBase> roomProvider,
      Provider<RepoUser> repoUserImplProvider, Provider<RepoAsset> repoAssetImplProvider,
      Provider<RepoSearch> repoSearchImplProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new VmUser_Factory(roomProvider, repoUserImplProvider, repoAssetImplProvider, repoSearchImplProvider, dataStoreManagerProvider);
  }

  /**
   * Keep this parameter list in step with the VmUser constructor, because both get and any manual
   * caller go through here.
   */
  public static VmUser newInstance(PintoDataBase room, RepoUser repoUserImpl,
      RepoAsset repoAssetImpl, RepoSearch repoSearchImpl, DataStoreManager dataStoreManager) {
    return new VmUser(room, repoUserImpl, repoAssetImpl, repoSearchImpl, dataStoreManager);
  }
}
