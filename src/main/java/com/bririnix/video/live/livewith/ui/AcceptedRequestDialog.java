// SHELL
package com.bririnix.video.live.livewith.ui;

public class AcceptedRequestDialog {
}
