package com.dalnera.common.scheduler;

public class RequestScheduler {
}
