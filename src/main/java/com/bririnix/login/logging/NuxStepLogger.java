// SHELL
package com.bririnix.login.logging;

public class NuxStepLogger {
}
