/*
 * Builds VmResList for Dagger from a RepoAsset provider and a RepoSearchImpl provider. get
 * resolves both, asset first, and newInstance passes them to the VmResList constructor in that
 * order.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.interf.RepoAsset;
import com.weldavo.pinto_smalto.core.di.repo.RepoSearchImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmResList_Factory implements Factory<VmResList> {
  private final Provider<RepoAsset> repoAssetImplProvider;

  /**
   * This provider is typed by the concrete class RepoSearchImpl rather than the RepoSearch
   * interface, so the component needs a binding for that class itself.
   */
  private final Provider<RepoSearchImpl> repoSearchImplProvider;

  public VmResList_Factory(Provider<RepoAsset> repoAssetImplProvider,
      Provider<RepoSearchImpl> repoSearchImplProvider) {
    this.repoAssetImplProvider = repoAssetImplProvider;
    this.repoSearchImplProvider = repoSearchImplProvider;
  }

  @Override
  public VmResList get() {
    return newInstance(repoAssetImplProvider.get(), repoSearchImplProvider.get());
  }

  public static VmResList_Factory create(Provider<RepoAsset> repoAssetImplProvider,
      Provider<RepoSearchImpl> repoSearchImplProvider) {
    return new VmResList_Factory(repoAssetImplProvider, repoSearchImplProvider);
  }

  public static VmResList newInstance(RepoAsset repoAssetImpl, RepoSearchImpl repoSearchImpl) {
    return new VmResList(repoAssetImpl, repoSearchImpl);
  }
}
