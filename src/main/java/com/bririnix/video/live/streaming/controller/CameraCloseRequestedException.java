// SHELL
package com.bririnix.video.live.streaming.controller;

public class CameraCloseRequestedException extends Exception {
}
