// SHELL
package com.dalnera.contacts.model;

public enum InviteType {
}
