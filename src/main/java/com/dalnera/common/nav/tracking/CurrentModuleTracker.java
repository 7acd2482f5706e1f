package com.dalnera.common.nav.tracking;

public class CurrentModuleTracker {
}
