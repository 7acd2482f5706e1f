// SHELL
package com.dalnera.ui.list;

public interface ListDelegate {
}
