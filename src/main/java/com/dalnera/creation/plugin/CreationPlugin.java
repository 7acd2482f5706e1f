// SHELL
package com.dalnera.creation.plugin;

public class CreationPlugin {
}
