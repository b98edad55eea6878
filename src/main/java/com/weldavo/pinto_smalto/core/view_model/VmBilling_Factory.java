/*
 * Makes VmBilling view models from the Application and a BillingRepository. The constructor or
 * create() keeps both providers, and each get() reads them and hands the two values to
 * newInstance(), which calls the VmBilling constructor.
 */
package com.weldavo.pinto_smalto.core.view_model;

import android.app.Application;

import com.weldavo.pinto_smalto.core.data.repository.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmBilling_Factory implements Factory<VmBilling> {
  private final Provider<Application> applicationProvider;

  private final Provider<BillingRepository> repoProvider;

  public VmBilling_Factory(Provider<Application> applicationProvider,
      Provider<BillingRepository> repoProvider) {
    this.applicationProvider = applicationProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public VmBilling get() {
    // Both providers are read on each call, so this factory reuses nothing from an earlier get().
    return newInstance(applicationProvider.get(), repoProvider.get());
  }

  public static VmBilling_Factory create(Provider<Application> applicationProvider,
      Provider<BillingRepository> repoProvider) {
    return new VmBilling_Factory(applicationProvider, repoProvider);
  }

  public static VmBilling newInstance(Application application, BillingRepository repo) {
    return new VmBilling(application, repo);
  }
}
