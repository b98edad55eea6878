/*
 * Exposes the VmShopSell key string to Dagger as a Factory. get delegates to the static provide,
 * which null-checks KeyModule.provide's literal, and create returns a single lazily built
 * instance.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VmShopSell_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmShopSell_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VmShopSell_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VmShopSell_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmShopSell_HiltModules_KeyModule_ProvideFactory();
  }
}
