// SHELL
package com.dalnera.ui.rows;

public interface FooterListener {
}
