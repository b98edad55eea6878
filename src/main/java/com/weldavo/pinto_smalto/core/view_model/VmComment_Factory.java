/*
 * Assembles VmComment view models from two comment repositories, one of type RepoCommentImplGame
 * and one of type RepoCommentImplBbs, plus a NotificationRepository and a SavedStateHandle. The
 * constructor or create() keeps four providers, get() takes one value from each in declaration
 * order, and newInstance() passes them straight to the VmComment constructor.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.SavedStateHandle;

import com.weldavo.pinto_smalto.core.data.repository.NotificationRepository;
import com.weldavo.pinto_smalto.core.di.repo.RepoCommentImplBbs;
import com.weldavo.pinto_smalto.core.di.repo.RepoCommentImplGame;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmComment_Factory implements Factory<VmComment> {
  private final Provider<RepoCommentImplGame> repoComGameProvider;

  private final Provider<RepoCommentImplBbs> repoComBbsProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VmComment_Factory(Provider<RepoCommentImplGame> repoComGameProvider,
      Provider<RepoCommentImplBbs> repoComBbsProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repoComGameProvider = repoComGameProvider;
    this.repoComBbsProvider = repoComBbsProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VmComment get() {
    // All four providers are queried on every call, and this factory holds no instances, so
    // whether objects are shared across view models depends only on the providers.
    return newInstance(repoComGameProvider.get(), repoComBbsProvider.get(), notificationRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static VmComment_Factory create(Provider<RepoCommentImplGame> repoComGameProvider,
      Provider<RepoCommentImplBbs> repoComBbsProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VmComment_Factory(repoComGameProvider, repoComBbsProvider, notificationRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * The two repository parameters have different concrete types, so swapping the game and bbs
   * repositories here would not compile.
   */
  public static VmComment newInstance(RepoCommentImplGame repoComGame, RepoCommentImplBbs repoComBbs,
      NotificationRepository notificationRepository, SavedStateHandle savedStateHandle) {
    return new VmComment(repoComGame, repoComBbs, notificationRepository, savedStateHandle);
  }
}
