package com.dalnera.common.pushreg;

public class RefreshChannelTask {
}
