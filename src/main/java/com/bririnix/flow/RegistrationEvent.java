// SHELL
package com.bririnix.flow;

public class RegistrationEvent {
}
