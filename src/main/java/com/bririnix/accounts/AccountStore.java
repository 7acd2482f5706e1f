// SHELL
package com.bririnix.accounts;

public class AccountStore {
}
