// SHELL
package com.dalnera.creation.manage;

public class ManageFragment {
}
