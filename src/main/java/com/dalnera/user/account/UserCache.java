// SHELL
package com.dalnera.user.account;

public class UserCache extends com.dalnera.user.store.UserStore {
}
