// SHELL
package com.bririnix.megaphone.model;

public enum ReminderActionType {
}
