// SHELL
package com.dalnera.common.util.network;

public final class NetworkUtil {
}
