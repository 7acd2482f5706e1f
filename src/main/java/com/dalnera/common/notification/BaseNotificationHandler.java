package com.dalnera.common.notification;

public abstract class BaseNotificationHandler {
}
