package com.dalnera.jobscheduler;

/** SHELL28 */
public class JobSchedulerProxy {
}
