// SHELL
package com.bririnix.lifecycle;

public class ActivityLifecycleHelper {
}
