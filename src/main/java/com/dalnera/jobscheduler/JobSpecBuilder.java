package com.dalnera.jobscheduler;

/** SHELL28 */
public class JobSpecBuilder {
}
