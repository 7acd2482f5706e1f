// SHELL
package com.bririnix.login.api;

public class FacebookUserResponse {
}
