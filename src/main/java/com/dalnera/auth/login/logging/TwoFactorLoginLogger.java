package com.dalnera.auth.login.logging;

/** SHELL28 */
public class TwoFactorLoginLogger {
}
