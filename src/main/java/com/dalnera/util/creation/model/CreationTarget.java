package com.dalnera.util.creation.model;

/** Shell. */
public class CreationTarget {
}
