/*
 * An empty type with no fields, so an instance carries nothing beyond its class.
 */
package com.cyvolio.lib_scene.bean;

/**
 * @description: 返回继续剧情
 */
public class MapPrologueContinue {

    public MapPrologueContinue() {
    }
}
