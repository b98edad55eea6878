/*
 * Exposes VmBan_HiltModules.KeyModule.provide() as a Dagger String factory. create() returns one
 * lazily made instance, and both get() and provide() return the VmBan class name after
 * checkNotNullFromProvides checks it for null.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmBan_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmBan_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmBan_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmBan_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmBan_HiltModules_KeyModule_ProvideFactory();
  }
}
