// SHELL
package com.bririnix.profile.intf.navigation;

public class ProfileNavigation {
}
