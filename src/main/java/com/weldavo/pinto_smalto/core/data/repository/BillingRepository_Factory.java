/*
 * Builds BillingRepository objects for Dagger. The factory keeps two providers, and each get()
 * asks both for a value and passes them, billing client first, to the static newInstance, which
 * calls the constructor.
 */
package com.weldavo.pinto_smalto.core.data.repository;

import com.weldavo.pinto_smalto.BillingClientWrapper;
import com.weldavo.pinto_smalto.core.di.interf.RepoGoogle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingRepository_Factory implements Factory<BillingRepository> {
  private final Provider<BillingClientWrapper> billingClientProvider;

  private final Provider<RepoGoogle> repoGoogleImplProvider;

  public BillingRepository_Factory(Provider<BillingClientWrapper> billingClientProvider,
      Provider<RepoGoogle> repoGoogleImplProvider) {
    this.billingClientProvider = billingClientProvider;
    this.repoGoogleImplProvider = repoGoogleImplProvider;
  }

  @Override
  public BillingRepository get() {
    // Providers are read on each call rather than when the factory is built, so the factory can
    // exist before its dependencies do. Whether a new dependency object comes back each time
    // depends on the providers given.
    return newInstance(billingClientProvider.get(), repoGoogleImplProvider.get());
  }

  public static BillingRepository_Factory create(
      Provider<BillingClientWrapper> billingClientProvider,
      Provider<RepoGoogle> repoGoogleImplProvider) {
    return new BillingRepository_Factory(billingClientProvider, repoGoogleImplProvider);
  }

  public static BillingRepository newInstance(BillingClientWrapper billingClient,
      RepoGoogle repoGoogleImpl) {
    return new BillingRepository(billingClient, repoGoogleImpl);
  }
}
