// SHELL
package com.dalnera.user.store;

public abstract class UserStore {
    public static UserStore instance;
}
