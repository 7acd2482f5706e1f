package com.dalnera.common.thread;

public class ThreadUtil {
}
