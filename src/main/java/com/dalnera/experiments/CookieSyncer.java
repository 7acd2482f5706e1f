package com.dalnera.experiments;

/** SHELL28 */
public class CookieSyncer {
}
