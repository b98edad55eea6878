/*
 * Supplies a String from the key module as a stateless Dagger factory; get() delegates to the
 * static provide(), and create() returns one shared instance.
 */
package com.weldavo.pinto_smalto.core.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VmUser_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VmUser_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module fails here with an exception, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(VmUser_HiltModules.KeyModule.provide());
  }

  // The JVM builds INSTANCE only when create() first loads this holder.
  private static final class InstanceHolder {
    private static final VmUser_HiltModules_KeyModule_ProvideFactory INSTANCE = new VmUser_HiltModules_KeyModule_ProvideFactory();
  }
}
