/*
 * An empty type whose instances are passed as the host to transition parameters and media sticker
 * tasks.
 */
package com.bririnix.reels.fragment;

public final class ReelHost {
}
