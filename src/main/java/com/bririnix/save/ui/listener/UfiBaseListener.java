// SHELL
package com.bririnix.save.ui.listener;

public class UfiBaseListener {
}
