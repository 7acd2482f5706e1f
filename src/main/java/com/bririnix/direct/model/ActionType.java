package com.bririnix.direct.model;

/** SHELL28 */
public class ActionType<T0> {
}
