/*
 * Pairs each age-mark kind with its overage or underage action string.
 */
package com.bririnix.agegate;

public enum AgeMarkType {
  OVER_AGE("mark_user_overage"),
  UNDER_AGE("mark_user_underage");

  public final String action;

  AgeMarkType(String value) {
    action = value;
  }
}
