package com.dalnera.phonenumber;

/** SHELL28 */
public class PhoneConfirmationArgs {
}
