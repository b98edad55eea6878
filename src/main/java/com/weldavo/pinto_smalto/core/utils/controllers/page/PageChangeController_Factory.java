/*
 * Creates PageChangeController objects, which need no dependencies. create() returns the single
 * factory from InstanceHolder, which is first built when that holder class is initialised, and
 * get() returns a new controller from newInstance().
 */
package com.weldavo.pinto_smalto.core.utils.controllers.page;

import dagger.internal.Factory;

public final class PageChangeController_Factory implements Factory<PageChangeController> {
  @Override
  public PageChangeController get() {
    return newInstance();
  }

  public static PageChangeController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageChangeController newInstance() {
    return new PageChangeController();
  }

  private static final class InstanceHolder {
    private static final PageChangeController_Factory INSTANCE = new PageChangeController_Factory();
  }
}
