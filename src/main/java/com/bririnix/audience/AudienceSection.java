// SHELL
package com.bririnix.audience;

public enum AudienceSection {
}
