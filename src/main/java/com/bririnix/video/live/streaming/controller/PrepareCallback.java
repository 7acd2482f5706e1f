// SHELL
package com.bririnix.video.live.streaming.controller;

public class PrepareCallback {
}
