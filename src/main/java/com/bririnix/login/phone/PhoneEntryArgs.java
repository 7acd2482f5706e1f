// SHELL
package com.bririnix.login.phone;

public class PhoneEntryArgs {
}
