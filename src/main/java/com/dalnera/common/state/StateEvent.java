package com.dalnera.common.state;

public class StateEvent {
}
