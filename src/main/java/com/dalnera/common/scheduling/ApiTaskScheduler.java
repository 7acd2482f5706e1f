package com.dalnera.common.scheduling;

public class ApiTaskScheduler {
}
