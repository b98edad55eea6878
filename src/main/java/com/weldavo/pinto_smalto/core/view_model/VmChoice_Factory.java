/*
 * Builds VmChoice view models from the concrete RepoGameMakeImpl class, not the RepoGameMake
 * interface that VmCast takes. get() reads the stored provider each time and passes its value to
 * newInstance(), which calls the VmChoice constructor.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.repo.RepoGameMakeImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmChoice_Factory implements Factory<VmChoice> {
  private final Provider<RepoGameMakeImpl> repoMakeImplProvider;

  public VmChoice_Factory(Provider<RepoGameMakeImpl> repoMakeImplProvider) {
    this.repoMakeImplProvider = repoMakeImplProvider;
  }

  @Override
  public VmChoice get() {
    return newInstance(repoMakeImplProvider.get());
  }

  public static VmChoice_Factory create(Provider<RepoGameMakeImpl> repoMakeImplProvider) {
    return new VmChoice_Factory(repoMakeImplProvider);
  }

  public static VmChoice newInstance(RepoGameMakeImpl repoMakeImpl) {
    return new VmChoice(repoMakeImpl);
  }
}
