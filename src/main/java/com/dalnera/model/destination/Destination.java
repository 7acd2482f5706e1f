package com.dalnera.model.destination;

/** Shell. */
public class Destination {
}
