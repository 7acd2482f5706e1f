package com.bririnix.newsfeed.model;

/** SHELL28 */
public class ActionType<T0> {
}
