/*
 * Builds GamePlayController objects from six controller dependencies. The constructor or create()
 * stores one Provider for each dependency, and each get() takes a value from every provider and
 * passes all six, in a fixed order, to newInstance(). newInstance() then calls the
 * GamePlayController constructor. It can also be called directly with ready-made controllers,
 * which skips the providers. Whether the six values are new or shared across calls depends on the
 * providers passed in, not on this factory.
 */
package com.weldavo.pinto_smalto.core.utils.controllers;

import com.weldavo.pinto_smalto.core.utils.controllers.page.PageChangeController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePlayController_Factory implements Factory<GamePlayController> {
  private final Provider<GamePlayModeController> _gamePlayModeControllerProvider;

  private final Provider<PageChangeController> _pageChangeControllerProvider;

  private final Provider<MotionController> _motionControllerProvider;

  private final Provider<TalkController> _talkControllerProvider;

  private final Provider<AudioController> _audioControllerProvider;

  private final Provider<VibrationController> _vibeControllerProvider;

  public GamePlayController_Factory(
      Provider<GamePlayModeController> _gamePlayModeControllerProvider,
      Provider<PageChangeController> _pageChangeControllerProvider,
      Provider<MotionController> _motionControllerProvider,
      Provider<TalkController> _talkControllerProvider,
      Provider<AudioController> _audioControllerProvider,
      Provider<VibrationController> _vibeControllerProvider) {
    this._gamePlayModeControllerProvider = _gamePlayModeControllerProvider;
    this._pageChangeControllerProvider = _pageChangeControllerProvider;
    this._motionControllerProvider = _motionControllerProvider;
    this._talkControllerProvider = _talkControllerProvider;
    this._audioControllerProvider = _audioControllerProvider;
    this._vibeControllerProvider = _vibeControllerProvider;
  }

  @Override
  public GamePlayController get() {
    // The providers are asked in constructor-parameter order on every call, and nothing is cached
    // here, so two get() calls query each provider twice.
    return newInstance(_gamePlayModeControllerProvider.get(), _pageChangeControllerProvider.get(), _motionControllerProvider.get(), _talkControllerProvider.get(), _audioControllerProvider.get(), _vibeControllerProvider.get());
  }

  /**
   * Does the same as the constructor, so callers can obtain the factory through a static create()
   * like the other factories in this package.
   */
  public static GamePlayController_Factory create(
      Provider<GamePlayModeController> _gamePlayModeControllerProvider,
      Provider<PageChangeController> _pageChangeControllerProvider,
      Provider<MotionController> _motionControllerProvider,
      Provider<TalkController> _talkControllerProvider,
      Provider<AudioController> _audioControllerProvider,
      Provider<VibrationController> _vibeControllerProvider) {
    return new GamePlayController_Factory(_gamePlayModeControllerProvider, _pageChangeControllerProvider, _motionControllerProvider, _talkControllerProvider, _audioControllerProvider, _vibeControllerProvider);
  }

  /**
   * All six parameter types differ, so a mismatch with the GamePlayController constructor's
   * parameter list fails to compile instead of silently swapping arguments.
   */
  public static GamePlayController newInstance(GamePlayModeController _gamePlayModeController,
      PageChangeController _pageChangeController, MotionController _motionController,
      TalkController _talkController, AudioController _audioController,
      VibrationController _vibeController) {
    return new GamePlayController(_gamePlayModeController, _pageChangeController, _motionController, _talkController, _audioController, _vibeController);
  }
}
