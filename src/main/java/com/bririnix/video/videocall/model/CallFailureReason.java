// SHELL
package com.bririnix.video.videocall.model;

public enum CallFailureReason {
}
