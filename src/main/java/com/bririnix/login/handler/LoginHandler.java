// SHELL
package com.bririnix.login.handler;

public class LoginHandler {
}
