// SHELL
package com.dalnera.user.lookup;

public final class UserRequestFactory {
}
