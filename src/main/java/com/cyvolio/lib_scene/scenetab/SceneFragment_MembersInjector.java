package com.cyvolio.lib_scene.scenetab;

import com.cyvolio.lib_shop.idl.IWeilaiAD;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SceneFragment_MembersInjector implements MembersInjector<SceneFragment> {
  private final Provider<IWeilaiAD> m_iWeilaiProvider;

  public SceneFragment_MembersInjector(Provider<IWeilaiAD> m_iWeilaiProvider) {
    this.m_iWeilaiProvider = m_iWeilaiProvider;
  }

  public static MembersInjector<SceneFragment> create(Provider<IWeilaiAD> m_iWeilaiProvider) {
    return new SceneFragment_MembersInjector(m_iWeilaiProvider);
  }

  @Override
  public void injectMembers(SceneFragment instance) {
    injectM_iWeilai(instance, m_iWeilaiProvider.get());
  }

  @InjectedFieldSignature("com.cyvolio.lib_scene.scenetab.SceneFragment.m_iWeilai")
  public static void injectM_iWeilai(SceneFragment instance, IWeilaiAD m_iWeilai) {
    instance.m_iWeilai = m_iWeilai;
  }
}
