// SHELL
package com.bririnix.direct.analytics;

public enum TransportType {
    Rest, Realtime, Unset
}
