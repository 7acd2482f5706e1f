package com.dalnera.common.push.registration;

public class PushRegistrar {
}
