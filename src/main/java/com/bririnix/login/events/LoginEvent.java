// SHELL
package com.bririnix.login.events;

public interface LoginEvent {
}
