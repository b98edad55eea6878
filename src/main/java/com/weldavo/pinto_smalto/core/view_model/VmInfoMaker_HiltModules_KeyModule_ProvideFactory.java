/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>: get() and the static provide() both
 * yield the VmInfoMaker name, and checkNotNullFromProvides throws if the module returns null.
 * create() always returns the one instance held in InstanceHolder, since the factory carries no
 * state.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmInfoMaker_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmInfoMaker_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmInfoMaker_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmInfoMaker_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmInfoMaker_HiltModules_KeyModule_ProvideFactory();
  }
}
