package com.dalnera.common.push.gcm;

public class GCMConstants {
}
