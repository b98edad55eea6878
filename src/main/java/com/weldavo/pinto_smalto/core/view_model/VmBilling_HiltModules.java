/*
 * Registers VmBilling for Hilt's view-model lookup. BindsModule's abstract binds method places a
 * VmBilling into a map of ViewModel bindings keyed by its fully qualified class name, and
 * KeyModule supplies that same string into a set.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmBilling_HiltModules {
  private VmBilling_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weldavo.pinto_smalto.core.view_model.VmBilling")
    public abstract ViewModel binds(VmBilling vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weldavo.pinto_smalto.core.view_model.VmBilling";
    }
  }
}
