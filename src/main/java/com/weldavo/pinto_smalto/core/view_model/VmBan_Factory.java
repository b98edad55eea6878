/*
 * Builds VmBan view models around a RepoAddOns. The constructor or create() keeps the provider,
 * and every get() fetches a RepoAddOns from it and passes it through newInstance() to the VmBan
 * constructor.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.interf.RepoAddOns;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmBan_Factory implements Factory<VmBan> {
  private final Provider<RepoAddOns> repoAddOnsImplProvider;

  public VmBan_Factory(Provider<RepoAddOns> repoAddOnsImplProvider) {
    this.repoAddOnsImplProvider = repoAddOnsImplProvider;
  }

  @Override
  public VmBan get() {
    return newInstance(repoAddOnsImplProvider.get());
  }

  public static VmBan_Factory create(Provider<RepoAddOns> repoAddOnsImplProvider) {
    return new VmBan_Factory(repoAddOnsImplProvider);
  }

  public static VmBan newInstance(RepoAddOns repoAddOnsImpl) {
    return new VmBan(repoAddOnsImpl);
  }
}
