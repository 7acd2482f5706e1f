// SHELL
package com.bririnix.feed.fbinvite;

public class InviteFromFbRowState {
}
