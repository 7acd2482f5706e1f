// SHELL
package com.bririnix.video.live.model;

public class JoinComment {
}
