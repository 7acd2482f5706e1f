// SHELL
package com.bririnix.login.backupcodes;

public class TwoFactorFragment {
}
