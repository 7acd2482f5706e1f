// SHELL
package com.bririnix.video.common.connection;

public enum ConnectionState {
}
