// SHELL
package com.bririnix.camera.effect.model;

public enum EffectOrientation {
}
