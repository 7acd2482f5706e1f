// SHELL
package com.bririnix.facebook.gating;

public class FacebookLandingGate {
}
