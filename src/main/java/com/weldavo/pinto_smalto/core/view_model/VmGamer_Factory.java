/*
 * Assembles VmGamer for Dagger from eight providers: game, gamer and update repositories,
 * notifications, DataStoreManager, the Room database, a GamePlayController and a SavedStateHandle.
 * The factory only holds the providers, and get() resolves all eight in one pass. It forwards the
 * values to newInstance(), which calls the VmGamer constructor. create() and the public
 * constructor do the same thing, so callers may use either.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.SavedStateHandle;

import com.weldavo.pinto_smalto.core.data.repository.NotificationRepository;
import com.weldavo.pinto_smalto.core.di.interf.RepoGame;
import com.weldavo.pinto_smalto.core.di.interf.RepoGamer;
import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;
import com.weldavo.pinto_smalto.core.utils.DataStoreManager;
import com.weldavo.pinto_smalto.core.utils.controllers.GamePlayController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmGamer_Factory implements Factory<VmGamer> {
  /**
   * Fields with Impl in their names still hold providers of the RepoGame and RepoUpdate types; the
   * concrete object is whatever the graph binds to those types.
   */
  private final Provider<RepoGame> repoGameImplProvider;

  private final Provider<RepoGamer> repoGamerProvider;

  private final Provider<RepoUpdate> repoUpdateImplProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Supplies the PintoDataBase instance; sibling factories call the provider for this same type
   * dataBaseProvider, so match by type, not by name, when editing.
   */
  private final Provider<PintoDataBase> roomProvider;

  private final Provider<GamePlayController> gamePlayControllerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VmGamer_Factory(Provider<RepoGame> repoGameImplProvider,
      Provider<RepoGamer> repoGamerProvider, Provider<RepoUpdate> repoUpdateImplProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<PintoDataBase> roomProvider,
      Provider<GamePlayController> gamePlayControllerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repoGameImplProvider = repoGameImplProvider;
    this.repoGamerProvider = repoGamerProvider;
    this.repoUpdateImplProvider = repoUpdateImplProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.roomProvider = roomProvider;
    this.gamePlayControllerProvider = gamePlayControllerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VmGamer get() {
    // Each get() resolves every provider once, in constructor order, and then builds a fresh
    // VmGamer; a provider that throws stops the build before the constructor runs.
    return newInstance(repoGameImplProvider.get(), repoGamerProvider.get(), repoUpdateImplProvider.get(), notificationRepositoryProvider.get(), dataStoreManagerProvider.get(), roomProvider.get(), gamePlayControllerProvider.get(), savedStateHandleProvider.get());
  }

  public static VmGamer_Factory create(Provider<RepoGame> repoGameImplProvider,
      Provider<RepoGamer> repoGamerProvider, Provider<RepoUpdate> repoUpdateImplProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<PintoDataBase> roomProvider,
      Provider<GamePlayController> gamePlayControllerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VmGamer_Factory(repoGameImplProvider, repoGamerProvider, repoUpdateImplProvider, notificationRepositoryProvider, dataStoreManagerProvider, roomProvider, gamePlayControllerProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds the eight resolved dependencies can build a VmGamer without
   * any providers; it creates a new instance on every call.
   */
  public static VmGamer newInstance(RepoGame repoGameImpl, RepoGamer repoGamer,
      RepoUpdate repoUpdateImpl, NotificationRepository notificationRepository,
      DataStoreManager dataStoreManager, PintoDataBase room,
      GamePlayController gamePlayController, SavedStateHandle savedStateHandle) {
    return new VmGamer(repoGameImpl, repoGamer, repoUpdateImpl, notificationRepository, dataStoreManager, room, gamePlayController, savedStateHandle);
  }
}
