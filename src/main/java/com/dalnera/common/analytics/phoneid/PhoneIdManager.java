package com.dalnera.common.analytics.phoneid;

public class PhoneIdManager {
}
