package com.facebook.gputimer;

/** SHELL stand-in for com.facebook.gputimer.GPUTimerImpl. */
public class GPUTimerImpl {
}
