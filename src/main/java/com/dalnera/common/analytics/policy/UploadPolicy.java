package com.dalnera.common.analytics.policy;

public class UploadPolicy {
}
