/*
 * Registers VmHistoryList with Hilt: KeyModule adds its fully qualified class name to a string
 * set, and BindsModule places VmHistoryList in a map of ViewModel entries.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmHistoryList_HiltModules {
  private VmHistoryList_HiltModules() {
  }

  @dagger.Module()
  public static final class KeyModule {
    @Provides()
    @IntoSet()
    public static String provide() {
      return "com.weldavo.pinto_smalto.core.view_model.VmHistoryList";
    }

    private KeyModule() {
    }
  }

  @dagger.Module()
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must repeat KeyModule's string exactly, so renaming or moving VmHistoryList
     * means editing both literals together.
     */
    @Binds()
    @IntoMap()
    @StringKey("com.weldavo.pinto_smalto.core.view_model.VmHistoryList")
    public abstract ViewModel binds(VmHistoryList vm);
  }
}
