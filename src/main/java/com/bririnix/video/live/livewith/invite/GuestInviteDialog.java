// SHELL
package com.bririnix.video.live.livewith.invite;

public class GuestInviteDialog {
}
