/*
 * Creates VmInfoMaker for Dagger from a RepoUser provider and a SavedStateHandle provider.
 * create() stores both providers, get() resolves them in that order, and newInstance() forwards
 * the two values to the VmInfoMaker constructor.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.SavedStateHandle;

import com.weldavo.pinto_smalto.core.di.interf.RepoUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmInfoMaker_Factory implements Factory<VmInfoMaker> {
  private final Provider<RepoUser> repoUserImplProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VmInfoMaker_Factory(Provider<RepoUser> repoUserImplProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repoUserImplProvider = repoUserImplProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VmInfoMaker get() {
    // The providers are resolved on every call, so each VmInfoMaker receives whatever RepoUser and
    // SavedStateHandle they return at that moment, and a new view model is built each time.
    return newInstance(repoUserImplProvider.get(), savedStateHandleProvider.get());
  }

  public static VmInfoMaker_Factory create(Provider<RepoUser> repoUserImplProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VmInfoMaker_Factory(repoUserImplProvider, savedStateHandleProvider);
  }

  public static VmInfoMaker newInstance(RepoUser repoUserImpl, SavedStateHandle savedStateHandle) {
    return new VmInfoMaker(repoUserImpl, savedStateHandle);
  }
}
