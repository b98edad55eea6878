/*
 * Hooks VmCast into Hilt's view-model lookup. BindsModule puts VmCast into a map of ViewModel
 * bindings under its fully qualified class name, and KeyModule contributes that identical name to
 * a set of strings.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmCast_HiltModules {
  private VmCast_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weldavo.pinto_smalto.core.view_model.VmCast")
    public abstract ViewModel binds(VmCast vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weldavo.pinto_smalto.core.view_model.VmCast";
    }
  }
}
