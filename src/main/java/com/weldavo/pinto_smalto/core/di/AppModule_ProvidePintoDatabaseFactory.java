/*
 * Turns a Context provider into a PintoDataBase by delegating to AppModule.providePintoDatabase
 * through the module's INSTANCE. Nothing is cached here, so whether one database object is shared
 * depends on how callers wrap this factory.
 */
package com.weldavo.pinto_smalto.core.di;

import android.content.Context;

import com.weldavo.pinto_smalto.core.room.PintoDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidePintoDatabaseFactory implements Factory<PintoDataBase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePintoDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PintoDataBase get() {
    return providePintoDatabase(contextProvider.get());
  }

  public static AppModule_ProvidePintoDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePintoDatabaseFactory(contextProvider);
  }

  public static PintoDataBase providePintoDatabase(Context context) {
    // A null database from the module method raises NullPointerException here instead of being
    // passed on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePintoDatabase(context));
  }
}
