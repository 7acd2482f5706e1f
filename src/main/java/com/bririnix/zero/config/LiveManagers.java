// SHELL
package com.bririnix.zero.config;

public class LiveManagers {
}
