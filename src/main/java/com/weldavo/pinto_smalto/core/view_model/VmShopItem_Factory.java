/*
 * Builds VmShopItem for Dagger. The single RepoSearchImpl provider is held as a field and asked
 * for an instance on each get, and newInstance passes that instance to the VmShopItem constructor.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.repo.RepoSearchImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmShopItem_Factory implements Factory<VmShopItem> {
  /**
   * This uses the concrete RepoSearchImpl type, so the component must bind that class directly
   * rather than only the interface.
   */
  private final Provider<RepoSearchImpl> repoSearchImplProvider;

  public VmShopItem_Factory(Provider<RepoSearchImpl> repoSearchImplProvider) {
    this.repoSearchImplProvider = repoSearchImplProvider;
  }

  @Override
  public VmShopItem get() {
    return newInstance(repoSearchImplProvider.get());
  }

  public static VmShopItem_Factory create(Provider<RepoSearchImpl> repoSearchImplProvider) {
    return new VmShopItem_Factory(repoSearchImplProvider);
  }

  public static VmShopItem newInstance(RepoSearchImpl repoSearchImpl) {
    return new VmShopItem(repoSearchImpl);
  }
}
