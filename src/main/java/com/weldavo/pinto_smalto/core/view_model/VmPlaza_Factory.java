/*
 * Builds VmPlaza for Dagger from two providers, RepoSearch and RepoAddOns, held as fields. get
 * pulls one instance from each and passes them to newInstance, which calls the VmPlaza constructor
 * with them in that argument order.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.interf.RepoAddOns;
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmPlaza_Factory implements Factory<VmPlaza> {
  private final Provider<RepoSearch> repoSearchProvider;

  private final Provider<RepoAddOns> repoAddOnsProvider;

  public VmPlaza_Factory(Provider<RepoSearch> repoSearchProvider,
      Provider<RepoAddOns> repoAddOnsProvider) {
    this.repoSearchProvider = repoSearchProvider;
    this.repoAddOnsProvider = repoAddOnsProvider;
  }

  @Override
  public VmPlaza get() {
    return newInstance(repoSearchProvider.get(), repoAddOnsProvider.get());
  }

  public static VmPlaza_Factory create(Provider<RepoSearch> repoSearchProvider,
      Provider<RepoAddOns> repoAddOnsProvider) {
    return new VmPlaza_Factory(repoSearchProvider, repoAddOnsProvider);
  }

  /**
   * Usable without Dagger, for example to construct VmPlaza with chosen repositories.
   */
  public static VmPlaza newInstance(RepoSearch repoSearch, RepoAddOns repoAddOns) {
    return new VmPlaza(repoSearch, repoAddOns);
  }
}
