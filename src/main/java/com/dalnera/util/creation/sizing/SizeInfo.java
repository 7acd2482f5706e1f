package com.dalnera.util.creation.sizing;

/** Shell. */
public class SizeInfo {
}
