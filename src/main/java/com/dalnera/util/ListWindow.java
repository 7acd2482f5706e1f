package com.dalnera.util;

/** Shell. */
public class ListWindow<T> {
}
