package com.dalnera.debug.log.tags;

/** SHELL28 */
public class DLogTag {
}
