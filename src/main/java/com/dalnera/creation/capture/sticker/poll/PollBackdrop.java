// SHELL
package com.dalnera.creation.capture.sticker.poll;

public class PollBackdrop {
}
