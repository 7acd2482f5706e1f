// SHELL
package com.bririnix.video.live.livewith.requests;

public class JoinRequestsController {
}
