// SHELL
package com.bririnix.facebook;

public class FacebookAccount {
}
