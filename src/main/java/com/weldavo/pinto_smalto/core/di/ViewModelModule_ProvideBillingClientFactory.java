/*
 * Supplies a BillingClientWrapper. It pulls a Context from the stored provider, named appProvider,
 * and hands it to ViewModelModule.INSTANCE.provideBillingClient. The factory comes from create and
 * is read through get. The static provideBillingClient is for callers that already have the
 * Context.
 */
package com.weldavo.pinto_smalto.core.di;

import android.content.Context;

import com.weldavo.pinto_smalto.BillingClientWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideBillingClientFactory implements Factory<BillingClientWrapper> {
  private final Provider<Context> appProvider;

  public ViewModelModule_ProvideBillingClientFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BillingClientWrapper get() {
    // No instance is kept here: each get asks for the Context again and calls the module again.
    return provideBillingClient(appProvider.get());
  }

  public static ViewModelModule_ProvideBillingClientFactory create(
      Provider<Context> appProvider) {
    return new ViewModelModule_ProvideBillingClientFactory(appProvider);
  }

  public static BillingClientWrapper provideBillingClient(Context app) {
    // A null from the module method makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideBillingClient(app));
  }
}
