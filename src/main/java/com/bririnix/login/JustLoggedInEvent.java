// SHELL
package com.bririnix.login;

public class JustLoggedInEvent {
}
