// SHELL
package com.dalnera.creation.state;

public class ReturnToStateEvent {
}
