// SHELL
package com.bririnix.video.videocall.model;

public class VideoCallParticipantHolder {
}
