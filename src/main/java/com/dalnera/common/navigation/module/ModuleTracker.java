package com.dalnera.common.navigation.module;

public class ModuleTracker {
}
