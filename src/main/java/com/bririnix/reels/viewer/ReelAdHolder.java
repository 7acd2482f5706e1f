// SHELL
package com.bririnix.reels.viewer;

public class ReelAdHolder {
}
