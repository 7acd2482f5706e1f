// SHELL
package com.bririnix.video.live.comments;

public class ExitCompleteListener {
}
