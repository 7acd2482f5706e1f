package com.bririnix.login.handler;

import com.bririnix.login.flow.LoginLauncher;

/**
 * The main process's login launcher, installed when the app starts.
 */
public class LoginHandler extends LoginLauncher {
    public static LoginHandler instance;

    public LoginHandler() {
        LoginLauncher.instance = this;
    }
}
