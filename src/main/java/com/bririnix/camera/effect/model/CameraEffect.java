// SHELL
package com.bririnix.camera.effect.model;

public class CameraEffect {
}
