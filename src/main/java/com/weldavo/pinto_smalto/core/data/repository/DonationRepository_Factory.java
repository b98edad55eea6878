/*
 * Supplies DonationRepository instances for Dagger. Each get() call fetches a RemoteDonationDS
 * from the stored provider and hands it to the static newInstance, which runs the constructor, so
 * no repository is cached here.
 */
package com.weldavo.pinto_smalto.core.data.repository;

import com.weldavo.pinto_smalto.core.data.source.remote.RemoteDonationDS;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DonationRepository_Factory implements Factory<DonationRepository> {
  private final Provider<RemoteDonationDS> remoteDonationDSProvider;

  public DonationRepository_Factory(Provider<RemoteDonationDS> remoteDonationDSProvider) {
    this.remoteDonationDSProvider = remoteDonationDSProvider;
  }

  @Override
  public DonationRepository get() {
    return newInstance(remoteDonationDSProvider.get());
  }

  public static DonationRepository_Factory create(
      Provider<RemoteDonationDS> remoteDonationDSProvider) {
    return new DonationRepository_Factory(remoteDonationDSProvider);
  }

  /**
   * Static, so code that already holds a RemoteDonationDS can build the repository directly,
   * without any provider.
   */
  public static DonationRepository newInstance(RemoteDonationDS remoteDonationDS) {
    return new DonationRepository(remoteDonationDS);
  }
}
