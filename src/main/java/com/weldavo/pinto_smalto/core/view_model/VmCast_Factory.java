/*
 * Constructs VmCast view models from a RepoGameMake, a DataStoreManager and a SavedStateHandle.
 * The constructor or create() stores the three providers, get() draws one value from each, and
 * newInstance() passes them to the VmCast constructor in that order.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.SavedStateHandle;

import com.weldavo.pinto_smalto.core.di.interf.RepoGameMake;
import com.weldavo.pinto_smalto.core.utils.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmCast_Factory implements Factory<VmCast> {
  private final Provider<RepoGameMake> repoGameMakeImplProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VmCast_Factory(Provider<RepoGameMake> repoGameMakeImplProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repoGameMakeImplProvider = repoGameMakeImplProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VmCast get() {
    // The SavedStateHandle provider is asked on every call, so each VmCast gets the handle that
    // provider returns at that moment, not one held by this factory.
    return newInstance(repoGameMakeImplProvider.get(), dataStoreManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static VmCast_Factory create(Provider<RepoGameMake> repoGameMakeImplProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VmCast_Factory(repoGameMakeImplProvider, dataStoreManagerProvider, savedStateHandleProvider);
  }

  /**
   * This method can be called directly with ready objects, which builds a VmCast without going
   * through any providers.
   */
  public static VmCast newInstance(RepoGameMake repoGameMakeImpl, DataStoreManager dataStoreManager,
      SavedStateHandle savedStateHandle) {
    return new VmCast(repoGameMakeImpl, dataStoreManager, savedStateHandle);
  }
}
