/*
 * Produces VmAsset view models from a RepoSearch and a RepoGame. The providers given to the
 * constructor or create() are read on every get(), and newInstance() passes the two values to the
 * VmAsset constructor, search repository first.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.interf.RepoGame;
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmAsset_Factory implements Factory<VmAsset> {
  private final Provider<RepoSearch> repoSearchImplProvider;

  private final Provider<RepoGame> repoGameImplProvider;

  public VmAsset_Factory(Provider<RepoSearch> repoSearchImplProvider,
      Provider<RepoGame> repoGameImplProvider) {
    this.repoSearchImplProvider = repoSearchImplProvider;
    this.repoGameImplProvider = repoGameImplProvider;
  }

  @Override
  public VmAsset get() {
    // Nothing is cached, so each view model built here gets whatever the two providers return at
    // the time of the call.
    return newInstance(repoSearchImplProvider.get(), repoGameImplProvider.get());
  }

  public static VmAsset_Factory create(Provider<RepoSearch> repoSearchImplProvider,
      Provider<RepoGame> repoGameImplProvider) {
    return new VmAsset_Factory(repoSearchImplProvider, repoGameImplProvider);
  }

  public static VmAsset newInstance(RepoSearch repoSearchImpl, RepoGame repoGameImpl) {
    return new VmAsset(repoSearchImpl, repoGameImpl);
  }
}
