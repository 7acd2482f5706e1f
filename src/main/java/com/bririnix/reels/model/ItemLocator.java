// SHELL
package com.bririnix.reels.model;

public interface ItemLocator {
}
