package com.dalnera.lazyload.instagram;

/** SHELL28 */
public class LazyLoader {
}
