// SHELL
package com.bririnix.facebook.auth;

public class FacebookAuth {
}
