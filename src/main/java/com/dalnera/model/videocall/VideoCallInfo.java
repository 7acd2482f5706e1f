package com.dalnera.model.videocall;

/**
 * A video call the server set up or joined: its id, and the opaque server data that later
 * requests about the call send back.
 */
public class VideoCallInfo {
    public final String id;
    public final String encodedServerData;

    public VideoCallInfo(String id, String encodedServerData) {
        this.id = id;
        this.encodedServerData = encodedServerData;
    }
}
