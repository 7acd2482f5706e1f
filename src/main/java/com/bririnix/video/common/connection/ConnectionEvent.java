// SHELL
package com.bririnix.video.common.connection;

public class ConnectionEvent {
}
