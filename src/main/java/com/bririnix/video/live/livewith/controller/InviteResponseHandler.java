// SHELL
package com.bririnix.video.live.livewith.controller;

public class InviteResponseHandler {
}
