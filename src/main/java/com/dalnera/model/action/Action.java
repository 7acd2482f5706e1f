package com.dalnera.model.action;

/** Shell. */
public class Action {
}
