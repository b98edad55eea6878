/*
 * Exposes the VmPlaza key string as a Dagger Factory. get and provide both return
 * KeyModule.provide's value after a non-null check, and create always yields the same holder-built
 * instance.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmPlaza_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmPlaza_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmPlaza_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmPlaza_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmPlaza_HiltModules_KeyModule_ProvideFactory();
  }
}
