// SHELL
package com.bririnix.login.state;

public class LoginHelper {
}
