/*
 * Hands out TalkController instances. The shared factory from create() lives in InstanceHolder and
 * is created on first use, and each get() delegates to newInstance(), which calls the no-argument
 * constructor.
 */
package com.weldavo.pinto_smalto.core.utils.controllers;

import dagger.internal.Factory;

public final class TalkController_Factory implements Factory<TalkController> {
  @Override
  public TalkController get() {
    return newInstance();
  }

  public static TalkController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalkController newInstance() {
    return new TalkController();
  }

  private static final class InstanceHolder {
    private static final TalkController_Factory INSTANCE = new TalkController_Factory();
  }
}
