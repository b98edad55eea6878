/*
 * Supplies AudioController objects to Dagger: create() returns one shared factory that
 * InstanceHolder builds on first use, and each get() makes a new controller through newInstance().
 */
package com.weldavo.pinto_smalto.core.utils.controllers;

import dagger.internal.Factory;

public final class AudioController_Factory implements Factory<AudioController> {
  @Override
  public AudioController get() {
    return newInstance();
  }

  public static AudioController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioController newInstance() {
    return new AudioController();
  }

  private static final class InstanceHolder {
    private static final AudioController_Factory INSTANCE = new AudioController_Factory();
  }
}
