package com.dalnera.service.persistentcookiestore;

/** SHELL28 */
public class CookieStore {
}
