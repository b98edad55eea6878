/*
 * Registers VmUser with Dagger. BindsModule maps the class-name string to the injected VmUser as a
 * ViewModel, and KeyModule contributes the same string to a set of keys.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VmUser_HiltModules {
  private VmUser_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule.provide's string exactly, since both entries refer to VmUser.
     */
    @Binds
    @IntoMap
    @StringKey("com.weldavo.pinto_smalto.core.view_model.VmUser")
    public abstract ViewModel binds(VmUser vmModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.weldavo.pinto_smalto.core.view_model.VmUser";
    }
  }
}
