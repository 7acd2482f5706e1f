// SHELL
package com.bririnix.video.videocall.controller;

public class CallViewListener {
}
