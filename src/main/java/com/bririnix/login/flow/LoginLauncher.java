// SHELL
package com.bririnix.login.flow;

public class LoginLauncher {
}
