/*
 * Empty class with no fields or methods.
 */
package com.bririnix.video.videocall.session;

public class VideoCallNoOp {
}
