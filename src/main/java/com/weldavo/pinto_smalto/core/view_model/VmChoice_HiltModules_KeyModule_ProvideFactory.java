/*
 * Presents VmChoice_HiltModules.KeyModule.provide() as a Dagger String factory. create() returns
 * one shared, lazily built instance, and get() and provide() both return the VmChoice class name
 * after checkNotNullFromProvides checks it is not null.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmChoice_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmChoice_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmChoice_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmChoice_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmChoice_HiltModules_KeyModule_ProvideFactory();
  }
}
