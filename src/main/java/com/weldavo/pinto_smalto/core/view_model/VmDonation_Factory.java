/*
 * Builds VmDonation instances for Dagger from four providers: a donation repository, a
 * notification repository, the Room database and a SavedStateHandle. create() wraps the providers
 * in a factory, and get() pulls one value from each provider in constructor order. It then hands
 * them to newInstance(), which calls the VmDonation constructor directly.
 */
package com.weldavo.pinto_smalto.core.view_model;

import androidx.lifecycle.SavedStateHandle;

import com.weldavo.pinto_smalto.core.data.repository.DonationRepository;
import com.weldavo.pinto_smalto.core.data.repository.NotificationRepository;
import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmDonation_Factory implements Factory<VmDonation> {
  /**
   * The factory keeps providers rather than resolved values, so each get() asks them afresh;
   * whether that yields a shared or a new object depends on each provider's own scope.
   */
  private final Provider<DonationRepository> donationRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<PintoDataBase> dataBaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VmDonation_Factory(Provider<DonationRepository> donationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<PintoDataBase> dataBaseProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.donationRepositoryProvider = donationRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.dataBaseProvider = dataBaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VmDonation get() {
    // Argument order must match newInstance's parameter list; the four values have distinct types
    // here, so a swapped pair fails to compile rather than misbehaving.
    return newInstance(donationRepositoryProvider.get(), notificationRepositoryProvider.get(), dataBaseProvider.get(), savedStateHandleProvider.get());
  }

  public static VmDonation_Factory create(
      Provider<DonationRepository> donationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<PintoDataBase> dataBaseProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VmDonation_Factory(donationRepositoryProvider, notificationRepositoryProvider, dataBaseProvider, savedStateHandleProvider);
  }

  public static VmDonation newInstance(DonationRepository donationRepository,
      NotificationRepository notificationRepository, PintoDataBase dataBase,
      SavedStateHandle savedStateHandle) {
    return new VmDonation(donationRepository, notificationRepository, dataBase, savedStateHandle);
  }
}
