// SHELL
package com.bririnix.account;

public class AccountValidator {
}
