// SHELL
package com.bririnix.video.clip;

public class Clip {
}
