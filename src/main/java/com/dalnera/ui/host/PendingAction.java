// SHELL
package com.dalnera.ui.host;

public interface PendingAction {
}
