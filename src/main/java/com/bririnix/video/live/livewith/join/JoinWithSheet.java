// SHELL
package com.bririnix.video.live.livewith.join;

public class JoinWithSheet {
}
