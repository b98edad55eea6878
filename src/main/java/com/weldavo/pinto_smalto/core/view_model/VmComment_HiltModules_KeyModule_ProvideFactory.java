/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>: get() and the static provide() both
 * return the VmComment name, and checkNotNullFromProvides throws if the module returns null.
 * create() always hands out the single holder-initialized instance, because the factory keeps no
 * state.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmComment_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmComment_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmComment_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmComment_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmComment_HiltModules_KeyModule_ProvideFactory();
  }
}
