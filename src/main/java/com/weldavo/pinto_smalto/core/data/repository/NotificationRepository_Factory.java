/*
 * Creates NotificationRepository instances for Dagger. On each get() the stored provider is asked
 * for a RetrofitFirebase, which newInstance passes to the repository constructor, so this factory
 * keeps no repository of its own.
 */
package com.weldavo.pinto_smalto.core.data.repository;

import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFirebase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<RetrofitFirebase> firebaseRetrofitProvider;

  public NotificationRepository_Factory(Provider<RetrofitFirebase> firebaseRetrofitProvider) {
    this.firebaseRetrofitProvider = firebaseRetrofitProvider;
  }

  @Override
  public NotificationRepository get() {
    return newInstance(firebaseRetrofitProvider.get());
  }

  /**
   * Only wraps the given provider; nothing is fetched from it until get() runs, so building the
   * factory triggers no network setup.
   */
  public static NotificationRepository_Factory create(
      Provider<RetrofitFirebase> firebaseRetrofitProvider) {
    return new NotificationRepository_Factory(firebaseRetrofitProvider);
  }

  public static NotificationRepository newInstance(RetrofitFirebase firebaseRetrofit) {
    return new NotificationRepository(firebaseRetrofit);
  }
}
