/*
 * Builds VmShopItems for Dagger from four providers: RepoSearch, RepoAsset, NotificationRepository
 * and AudioController. The constructor and create only store the providers, so nothing is resolved
 * until get runs. get asks each provider once, in field order, and newInstance forwards the four
 * values to the VmShopItems constructor in the same positions.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.data.repository.NotificationRepository;
import com.weldavo.pinto_smalto.core.di.interf.RepoAsset;
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch;
import com.weldavo.pinto_smalto.core.utils.controllers.AudioController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmShopItems_Factory implements Factory<VmShopItems> {
  /**
   * This is typed as the RepoSearch interface, so whatever implementation the component binds to
   * RepoSearch is supplied.
   */
  private final Provider<RepoSearch> repoSearchImplProvider;

  private final Provider<RepoAsset> repoAssetImplProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<AudioController> audioControllerProvider;

  public VmShopItems_Factory(Provider<RepoSearch> repoSearchImplProvider,
      Provider<RepoAsset> repoAssetImplProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AudioController> audioControllerProvider) {
    this.repoSearchImplProvider = repoSearchImplProvider;
    this.repoAssetImplProvider = repoAssetImplProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.audioControllerProvider = audioControllerProvider;
  }

  @Override
  public VmShopItems get() {
    return newInstance(repoSearchImplProvider.get(), repoAssetImplProvider.get(), notificationRepositoryProvider.get(), audioControllerProvider.get());
  }

  public static VmShopItems_Factory create(Provider<RepoSearch> repoSearchImplProvider,
      Provider<RepoAsset> repoAssetImplProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AudioController> audioControllerProvider) {
    return new VmShopItems_Factory(repoSearchImplProvider, repoAssetImplProvider, notificationRepositoryProvider, audioControllerProvider);
  }

  /**
   * This can also be called directly to build VmShopItems with hand-picked dependencies; its
   * parameter list must track the constructor.
   */
  public static VmShopItems newInstance(RepoSearch repoSearchImpl, RepoAsset repoAssetImpl,
      NotificationRepository notificationRepository, AudioController audioController) {
    return new VmShopItems(repoSearchImpl, repoAssetImpl, notificationRepository, audioController);
  }
}
