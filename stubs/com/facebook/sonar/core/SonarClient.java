package com.facebook.sonar.core;

/**
 * Stand-in for the maker's desktop-debugger client (com.facebook.sonar.core.SonarClient), outside
 * code that no registry serves: it carries plugins and is started once they are added.
 */
public interface SonarClient {
    void addPlugin(SonarPlugin plugin);

    void start();
}
