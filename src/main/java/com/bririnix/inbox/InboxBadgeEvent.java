// SHELL
package com.bririnix.inbox;

public class InboxBadgeEvent {
}
