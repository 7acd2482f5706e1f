// SHELL
package com.dalnera.user.follow;

public class ShowLocationEvent {
}
