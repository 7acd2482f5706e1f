/*
 * Holds a private reference to its own class and nothing else.
 */
package com.bririnix.direct.send;

public class SeenLogTag {
  private static final Class<SeenLogTag> ownerClass = SeenLogTag.class;
}
