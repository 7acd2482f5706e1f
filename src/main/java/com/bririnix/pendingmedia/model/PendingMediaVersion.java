// SHELL
package com.bririnix.pendingmedia.model;

public enum PendingMediaVersion {
    V1
}
