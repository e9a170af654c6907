/*
 * Dagger factory for the module's static provider: create returns one lazily held factory, and
 * each get re-reads ShopModule's static instance, which Dagger's null check rejects if onCreate
 * has not stored it yet.
 */
package com.cyvolio.lib_shop;

import com.cyvolio.lib_shop.idl.IWeilaiAD;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopModule_ProvideWeilaiADFactory implements Factory<IWeilaiAD> {
  @Override
  public IWeilaiAD get() {
    return provideWeilaiAD();
  }

  public static ShopModule_ProvideWeilaiADFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IWeilaiAD provideWeilaiAD() {
    return Preconditions.checkNotNullFromProvides(ShopModule.provideWeilaiAD());
  }

  private static final class InstanceHolder {
    private static final ShopModule_ProvideWeilaiADFactory INSTANCE = new ShopModule_ProvideWeilaiADFactory();
  }
}
