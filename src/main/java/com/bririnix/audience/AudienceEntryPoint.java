// SHELL
package com.bririnix.audience;

public enum AudienceEntryPoint {
}
