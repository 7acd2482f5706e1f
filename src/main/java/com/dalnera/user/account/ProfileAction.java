// SHELL
package com.dalnera.user.account;

public class ProfileAction {
}
