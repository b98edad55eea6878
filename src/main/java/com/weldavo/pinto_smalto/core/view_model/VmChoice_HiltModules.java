/*
 * Registers VmChoice for Hilt's view-model lookup. BindsModule adds VmChoice to a map of ViewModel
 * bindings keyed by its fully qualified class name, and KeyModule puts the same name into a set of
 * strings.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmChoice_HiltModules {
  private VmChoice_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weldavo.pinto_smalto.core.view_model.VmChoice")
    public abstract ViewModel binds(VmChoice vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weldavo.pinto_smalto.core.view_model.VmChoice";
    }
  }
}
