package com.facebook.sonar.core;

/**
 * Stand-in for the maker's desktop-debugger plugin type (com.facebook.sonar.core), outside code that
 * no registry serves: a plugin that a SonarClient carries, known by its id.
 */
public interface SonarPlugin {
    String getId();
}
