// SHELL
package com.bririnix.store;

public class LikeStore {
}
