// SHELL
package com.bririnix.login.validation;

public class WeakPasswordChecker {
}
