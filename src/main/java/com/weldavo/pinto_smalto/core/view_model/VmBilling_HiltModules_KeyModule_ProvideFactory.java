/*
 * Turns VmBilling_HiltModules.KeyModule.provide() into a Dagger String factory. create() returns
 * the single holder instance, and get() and provide() both return the VmBilling class name once
 * checkNotNullFromProvides has rejected a null.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmBilling_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmBilling_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmBilling_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmBilling_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmBilling_HiltModules_KeyModule_ProvideFactory();
  }
}
