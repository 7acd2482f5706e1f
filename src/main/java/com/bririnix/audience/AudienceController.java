// SHELL
package com.bririnix.audience;

public class AudienceController {
}
