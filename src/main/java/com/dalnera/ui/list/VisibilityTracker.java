// SHELL
package com.dalnera.ui.list;

public class VisibilityTracker {
}
