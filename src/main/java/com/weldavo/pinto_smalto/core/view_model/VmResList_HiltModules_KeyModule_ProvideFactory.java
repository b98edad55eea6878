/*
 * Supplies the VmResList key to Dagger as a Factory of String. get forwards to the static provide,
 * which null-checks KeyModule.provide's literal, and create returns one shared, lazily created
 * instance.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmResList_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmResList_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmResList_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmResList_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmResList_HiltModules_KeyModule_ProvideFactory();
  }
}
