/*
 * Assembles VmMaker for Dagger from eight providers: the Room database, the update, maker,
 * game-make and search repositories, a GamePlayController, DataStoreManager and a
 * SavedStateHandle. The factory holds the providers unresolved. get() resolves each one once, in
 * constructor order, and hands the values to newInstance(), which calls the VmMaker constructor.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.SavedStateHandle;

import com.weldavo.pinto_smalto.core.di.interf.RepoGameMake;
import com.weldavo.pinto_smalto.core.di.interf.RepoMaker;
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch;
import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;
import com.weldavo.pinto_smalto.core.utils.DataStoreManager;
import com.weldavo.pinto_smalto.core.utils.controllers.GamePlayController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmMaker_Factory implements Factory<VmMaker> {
  /**
   * The parameter order here differs from VmGamer_Factory: the database comes first here but sixth
   * there, so argument lists cannot be copied between the two factories.
   */
  private final Provider<PintoDataBase> dataBaseProvider;

  private final Provider<RepoUpdate> repoUpdateImplProvider;

  private final Provider<RepoMaker> repoMakerImplProvider;

  private final Provider<RepoGameMake> repoGameMakeImplProvider;

  /**
   * Requests the RepoSearch type, while VmHistoryList_Factory asks for RepoSearchImpl directly, so
   * the two view models may receive objects from different bindings.
   */
  private final Provider<RepoSearch> repoSearchImplProvider;

  private final Provider<GamePlayController> gamePlayControllerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VmMaker_Factory(Provider<PintoDataBase> dataBaseProvider,
      Provider<RepoUpdate> repoUpdateImplProvider, Provider<RepoMaker> repoMakerImplProvider,
      Provider<RepoGameMake> repoGameMakeImplProvider,
      Provider<RepoSearch> repoSearchImplProvider,
      Provider<GamePlayController> gamePlayControllerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.dataBaseProvider = dataBaseProvider;
    this.repoUpdateImplProvider = repoUpdateImplProvider;
    this.repoMakerImplProvider = repoMakerImplProvider;
    this.repoGameMakeImplProvider = repoGameMakeImplProvider;
    this.repoSearchImplProvider = repoSearchImplProvider;
    this.gamePlayControllerProvider = gamePlayControllerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VmMaker get() {
    // The eight get() calls run left to right before the constructor, and each provider is
    // consulted exactly once per VmMaker built.
    return newInstance(dataBaseProvider.get(), repoUpdateImplProvider.get(), repoMakerImplProvider.get(), repoGameMakeImplProvider.get(), repoSearchImplProvider.get(), gamePlayControllerProvider.get(), dataStoreManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor; it checks nothing, so a null provider
   * shows up only when get() later calls it.
   */
  public static VmMaker_Factory create(Provider<PintoDataBase> dataBaseProvider,
      Provider<RepoUpdate> repoUpdateImplProvider, Provider<RepoMaker> repoMakerImplProvider,
      Provider<RepoGameMake> repoGameMakeImplProvider,
      Provider<RepoSearch> repoSearchImplProvider,
      Provider<GamePlayController> gamePlayControllerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VmMaker_Factory(dataBaseProvider, repoUpdateImplProvider, repoMakerImplProvider, repoGameMakeImplProvider, repoSearchImplProvider, gamePlayControllerProvider, dataStoreManagerProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers entirely for callers that already hold all eight values, and creates a new
   * VmMaker on every call.
   */
  public static VmMaker newInstance(PintoDataBase dataBase, RepoUpdate repoUpdateImpl,
      RepoMaker repoMakerImpl, RepoGameMake repoGameMakeImpl, RepoSearch repoSearchImpl,
      GamePlayController gamePlayController, DataStoreManager dataStoreManager,
      SavedStateHandle savedStateHandle) {
    return new VmMaker(dataBase, repoUpdateImpl, repoMakerImpl, repoGameMakeImpl, repoSearchImpl, gamePlayController, dataStoreManager, savedStateHandle);
  }
}
