/*
 * Creates VmHistoryList for Dagger from a provider of RepoSearchImpl, a different type from the
 * RepoSearch that VmMaker_Factory requests. get() resolves that provider once per call, and
 * newInstance() passes the result to the VmHistoryList constructor.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.repo.RepoSearchImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmHistoryList_Factory implements Factory<VmHistoryList> {
  private final Provider<RepoSearchImpl> repoSearchImplProvider;

  public VmHistoryList_Factory(Provider<RepoSearchImpl> repoSearchImplProvider) {
    this.repoSearchImplProvider = repoSearchImplProvider;
  }

  @Override
  public VmHistoryList get() {
    return newInstance(repoSearchImplProvider.get());
  }

  public static VmHistoryList_Factory create(Provider<RepoSearchImpl> repoSearchImplProvider) {
    return new VmHistoryList_Factory(repoSearchImplProvider);
  }

  public static VmHistoryList newInstance(RepoSearchImpl repoSearchImpl) {
    return new VmHistoryList(repoSearchImpl);
  }
}
