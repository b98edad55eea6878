/*
 * Adapts VmCast_HiltModules.KeyModule.provide() to a Dagger String factory. create() returns one
 * lazily initialised instance, and get() and provide() both return the VmCast class name after
 * checkNotNullFromProvides has ruled out null.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmCast_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmCast_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmCast_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmCast_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmCast_HiltModules_KeyModule_ProvideFactory();
  }
}
