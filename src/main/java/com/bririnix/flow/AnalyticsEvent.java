package com.bririnix.flow;

public enum AnalyticsEvent {
    ;
}
