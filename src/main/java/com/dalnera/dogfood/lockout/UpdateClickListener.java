package com.dalnera.dogfood.lockout;

/** SHELL28 */
public class UpdateClickListener {
}
