// SHELL
package com.dalnera.user.account;

public enum UserAction {
}
