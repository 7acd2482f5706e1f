package com.dalnera.common.notification;

public class NotificationRegistry {
}
