package com.dalnera.common.appirater;

public class RateLaterClickListener {
}
