package com.bririnix.pendingmedia.service.upload;

public class AnalyticsLogger2 {
}
