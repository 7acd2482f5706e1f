// SHELL
package com.bririnix.invites.funnel;

public class FunnelEvent {
}
