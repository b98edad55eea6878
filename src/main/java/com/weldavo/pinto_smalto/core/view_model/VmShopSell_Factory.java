/*
 * Builds VmShopSell for Dagger. One provider of the concrete RepoAssetImpl class is stored, each
 * get resolves it, and newInstance passes the result to the VmShopSell constructor.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.repo.RepoAssetImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmShopSell_Factory implements Factory<VmShopSell> {
  /**
   * This depends on RepoAssetImpl itself rather than the RepoAsset interface, so the component
   * must be able to supply that class directly.
   */
  private final Provider<RepoAssetImpl> repoAssetImplProvider;

  public VmShopSell_Factory(Provider<RepoAssetImpl> repoAssetImplProvider) {
    this.repoAssetImplProvider = repoAssetImplProvider;
  }

  @Override
  public VmShopSell get() {
    return newInstance(repoAssetImplProvider.get());
  }

  public static VmShopSell_Factory create(Provider<RepoAssetImpl> repoAssetImplProvider) {
    return new VmShopSell_Factory(repoAssetImplProvider);
  }

  public static VmShopSell newInstance(RepoAssetImpl repoAssetImpl) {
    return new VmShopSell(repoAssetImpl);
  }
}
