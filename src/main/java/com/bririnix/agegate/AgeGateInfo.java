/*
 * Plain holder for the age-gate text fields that AgeGateInfoParser fills from JSON.
 */
package com.bririnix.agegate;

public final class AgeGateInfo {
  public String buttonLeft;
  public String buttonRight;
  public String body;
  public String message;
  public String title;
}
