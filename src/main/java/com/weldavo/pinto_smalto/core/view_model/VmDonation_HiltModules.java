/*
 * Registers VmDonation with Hilt: KeyModule adds its fully qualified class name to a string set,
 * and BindsModule places VmDonation in a map of ViewModel entries.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmDonation_HiltModules {
  private VmDonation_HiltModules() {
  }

  @dagger.Module()
  public static final class KeyModule {
    @Provides()
    @IntoSet()
    public static String provide() {
      return "com.weldavo.pinto_smalto.core.view_model.VmDonation";
    }

    private KeyModule() {
    }
  }

  @dagger.Module()
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must repeat KeyModule's string exactly, so renaming or moving VmDonation means
     * editing both literals together.
     */
    @Binds()
    @IntoMap()
    @StringKey("com.weldavo.pinto_smalto.core.view_model.VmDonation")
    public abstract ViewModel binds(VmDonation vm);
  }
}
