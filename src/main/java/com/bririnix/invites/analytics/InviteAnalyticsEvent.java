// SHELL
package com.bririnix.invites.analytics;

public class InviteAnalyticsEvent {
}
