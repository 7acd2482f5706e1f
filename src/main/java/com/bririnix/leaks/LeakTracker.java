// SHELL
package com.bririnix.leaks;

public class LeakTracker {
}
