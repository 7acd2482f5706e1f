// SHELL
package com.bririnix.video.info;

public class Clip {
}
