package com.dalnera.common.task;

public final class AnalyticsPoster {
}
