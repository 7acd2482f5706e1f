// SHELL
package com.bririnix.audio;

public class VolumeState {
}
