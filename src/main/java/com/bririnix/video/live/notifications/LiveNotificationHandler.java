// SHELL
package com.bririnix.video.live.notifications;

public class LiveNotificationHandler {
}
