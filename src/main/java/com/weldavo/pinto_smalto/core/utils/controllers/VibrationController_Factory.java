/*
 * Provides VibrationController objects. The controller needs no dependencies, so one factory
 * instance, held in InstanceHolder and initialised on the first create(), serves all callers, and
 * get() builds a new controller each time.
 */
package com.weldavo.pinto_smalto.core.utils.controllers;

import dagger.internal.Factory;

public final class VibrationController_Factory implements Factory<VibrationController> {
  @Override
  public VibrationController get() {
    return newInstance();
  }

  public static VibrationController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VibrationController newInstance() {
    return new VibrationController();
  }

  private static final class InstanceHolder {
    private static final VibrationController_Factory INSTANCE = new VibrationController_Factory();
  }
}
