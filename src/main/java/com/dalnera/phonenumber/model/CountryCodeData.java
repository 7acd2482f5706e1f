package com.dalnera.phonenumber.model;

/** SHELL28 */
public class CountryCodeData {
}
