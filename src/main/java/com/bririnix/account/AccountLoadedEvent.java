// SHELL
package com.bririnix.account;

public class AccountLoadedEvent {
}
