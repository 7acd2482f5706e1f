package com.dalnera.common.analytics;

public class SonarEventBuffer <T> {
}
