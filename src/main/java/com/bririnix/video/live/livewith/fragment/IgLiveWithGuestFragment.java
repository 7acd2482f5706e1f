// SHELL
package com.bririnix.video.live.livewith.fragment;

public class IgLiveWithGuestFragment {
}
