/*
 * Registers VmAsset for Hilt's view-model lookup. BindsModule adds VmAsset to a map of ViewModel
 * bindings under its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmAsset_HiltModules {
  private VmAsset_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weldavo.pinto_smalto.core.view_model.VmAsset")
    public abstract ViewModel binds(VmAsset vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weldavo.pinto_smalto.core.view_model.VmAsset";
    }
  }
}
