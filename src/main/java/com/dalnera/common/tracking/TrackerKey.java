package com.dalnera.common.tracking;

public enum TrackerKey {
}
