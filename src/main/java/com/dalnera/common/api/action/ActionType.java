package com.dalnera.common.api.action;

/** SHELL28 */
public class ActionType<T0> {
}
