/*
 * Stages of a reel load, from not started through success, failure or cancellation.
 */
package com.bririnix.reels.ui;

public enum ReelLoadState {
    NOT_STARTED, IN_PROGRESS, SUCCESS, FAILED, CANCELED
}
