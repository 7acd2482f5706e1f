package com.dalnera.service.video;

/** SHELL28 */
public class VideoSupport {
}
