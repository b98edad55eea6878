/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance
 * that is built lazily, and both get() and provide() return the VmAsset class name after
 * checkNotNullFromProvides confirms it is not null.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmAsset_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmAsset_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmAsset_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmAsset_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmAsset_HiltModules_KeyModule_ProvideFactory();
  }
}
