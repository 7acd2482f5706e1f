// SHELL
package com.bririnix.login.args;

public class LoginArguments {
}
