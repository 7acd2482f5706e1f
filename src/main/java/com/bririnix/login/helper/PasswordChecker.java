// SHELL
package com.bririnix.login.helper;

public class PasswordChecker {
}
