/*
 * Supplies MotionController objects for injection: create() returns a single factory kept in
 * InstanceHolder and built the first time it is needed, while every get() constructs a new
 * MotionController through newInstance().
 */
package com.weldavo.pinto_smalto.core.utils.controllers;

import dagger.internal.Factory;

public final class MotionController_Factory implements Factory<MotionController> {
  @Override
  public MotionController get() {
    return newInstance();
  }

  public static MotionController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MotionController newInstance() {
    return new MotionController();
  }

  private static final class InstanceHolder {
    private static final MotionController_Factory INSTANCE = new MotionController_Factory();
  }
}
