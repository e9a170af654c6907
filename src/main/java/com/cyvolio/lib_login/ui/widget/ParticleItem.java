package com.cyvolio.lib_login.ui.widget;

/**
 * Element type of ParticleView's item list; ParticleView draws its AnimPoints and keeps no items.
 */
public class ParticleItem {
}
