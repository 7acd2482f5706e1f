// SHELL
package com.bririnix.video.live.events;

public class PendingInvitesEvent {
}
