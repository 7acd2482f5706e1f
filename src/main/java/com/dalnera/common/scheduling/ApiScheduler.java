package com.dalnera.common.scheduling;

public class ApiScheduler {
}
