package com.dalnera.util.creation.model;

/**
 * What the camera is opened to create for, handed from the swipe that opens it to the capture
 * session.
 */
public class CreationTarget {
}
