/*
 * Adds VmBan to Hilt's view-model registry. BindsModule binds VmBan into a map of ViewModel
 * bindings, keyed by its full class name, and KeyModule provides that same name into a set of
 * strings.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmBan_HiltModules {
  private VmBan_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weldavo.pinto_smalto.core.view_model.VmBan")
    public abstract ViewModel binds(VmBan vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weldavo.pinto_smalto.core.view_model.VmBan";
    }
  }
}
