/*
 * Reports, as a single boolean query, whether login is currently enabled.
 */
package com.bririnix.login.state;

public interface LoginReadiness {
    boolean isLoginEnabled();
}
