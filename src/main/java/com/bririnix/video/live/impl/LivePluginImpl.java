// SHELL
package com.bririnix.video.live.impl;

public class LivePluginImpl {
}
