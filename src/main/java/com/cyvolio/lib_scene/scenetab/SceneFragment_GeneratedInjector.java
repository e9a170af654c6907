/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * SceneFragment gets its injected members filled in.
 */
package com.cyvolio.lib_scene.scenetab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SceneFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SceneFragment_GeneratedInjector {
  void injectSceneFragment(SceneFragment sceneFragment);
}
