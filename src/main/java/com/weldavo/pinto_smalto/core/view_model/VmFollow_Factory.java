/*
 * Creates VmFollow for Dagger from a single RepoUser provider. create() stores the provider, get()
 * resolves it on each call, and newInstance() passes the result straight to the VmFollow
 * constructor, so every get() yields a new view model.
 */
package com.weldavo.pinto_smalto.core.view_model;

import com.weldavo.pinto_smalto.core.di.interf.RepoUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmFollow_Factory implements Factory<VmFollow> {
  private final Provider<RepoUser> repoUserProvider;

  public VmFollow_Factory(Provider<RepoUser> repoUserProvider) {
    this.repoUserProvider = repoUserProvider;
  }

  @Override
  public VmFollow get() {
    return newInstance(repoUserProvider.get());
  }

  public static VmFollow_Factory create(Provider<RepoUser> repoUserProvider) {
    return new VmFollow_Factory(repoUserProvider);
  }

  public static VmFollow newInstance(RepoUser repoUser) {
    return new VmFollow(repoUser);
  }
}
