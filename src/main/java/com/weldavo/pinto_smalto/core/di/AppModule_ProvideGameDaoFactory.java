/*
 * Supplies a GameDao by asking a PintoDataBase provider for the database and passing it to
 * AppModule's provideGameDao. Both get() and the static provideGameDao end in a null check.
 */
package com.weldavo.pinto_smalto.core.di;

import com.weldavo.pinto_smalto.core.room.PintoDataBase;
import com.weldavo.pinto_smalto.core.room.dao.GameDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideGameDaoFactory implements Factory<GameDao> {
  private final Provider<PintoDataBase> pintoDataBaseProvider;

  public AppModule_ProvideGameDaoFactory(Provider<PintoDataBase> pintoDataBaseProvider) {
    this.pintoDataBaseProvider = pintoDataBaseProvider;
  }

  @Override
  public GameDao get() {
    return provideGameDao(pintoDataBaseProvider.get());
  }

  public static AppModule_ProvideGameDaoFactory create(
      Provider<PintoDataBase> pintoDataBaseProvider) {
    return new AppModule_ProvideGameDaoFactory(pintoDataBaseProvider);
  }

  public static GameDao provideGameDao(PintoDataBase pintoDataBase) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a missing DAO fails here rather than later in the code that uses it. Otherwise it returns
    // the value as given.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGameDao(pintoDataBase));
  }
}
