/*
 * Builds VmMotion for Dagger. The factory keeps a Provider of MotionController, and each get asks
 * that provider for a controller and hands it to the VmMotion constructor through newInstance.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.utils.controllers.MotionController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmMotion_Factory implements Factory<VmMotion> {
  private final Provider<MotionController> motionControllerProvider;

  public VmMotion_Factory(Provider<MotionController> motionControllerProvider) {
    this.motionControllerProvider = motionControllerProvider;
  }

  @Override
  public VmMotion get() {
    return newInstance(motionControllerProvider.get());
  }

  public static VmMotion_Factory create(Provider<MotionController> motionControllerProvider) {
    return new VmMotion_Factory(motionControllerProvider);
  }

  public static VmMotion newInstance(MotionController motionController) {
    return new VmMotion(motionController);
  }
}
