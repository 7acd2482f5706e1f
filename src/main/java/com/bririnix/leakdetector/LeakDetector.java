// SHELL
package com.bririnix.leakdetector;

public class LeakDetector {
}
