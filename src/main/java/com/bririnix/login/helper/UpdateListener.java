// SHELL
package com.bririnix.login.helper;

public interface UpdateListener {
}
