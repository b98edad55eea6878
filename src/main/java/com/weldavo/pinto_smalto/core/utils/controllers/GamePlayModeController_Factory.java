/*
 * Creates GamePlayModeController objects, each of which takes a DataStoreManager. get() asks the
 * stored provider for a DataStoreManager on every call and hands it to newInstance(), which runs
 * the constructor.
 */
package com.weldavo.pinto_smalto.core.utils.controllers;

import com.weldavo.pinto_smalto.core.utils.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePlayModeController_Factory implements Factory<GamePlayModeController> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public GamePlayModeController_Factory(Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public GamePlayModeController get() {
    // Unlike the no-argument controller factories, this one is not a shared instance, because
    // create() builds a new factory on each call.
    return newInstance(dataStoreManagerProvider.get());
  }

  public static GamePlayModeController_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new GamePlayModeController_Factory(dataStoreManagerProvider);
  }

  public static GamePlayModeController newInstance(DataStoreManager dataStoreManager) {
    return new GamePlayModeController(dataStoreManager);
  }
}
