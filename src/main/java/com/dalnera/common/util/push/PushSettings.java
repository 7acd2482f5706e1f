// SHELL
package com.dalnera.common.util.push;

public final class PushSettings {
}
