// SHELL
package com.dalnera.creation.impl;

public class CreationPluginImpl {
}
