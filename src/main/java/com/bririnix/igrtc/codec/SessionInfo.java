package com.bririnix.igrtc.codec;

/**
 * The media settings of one RTC session, read when its connection is made: the id BaseRtcSession
 * gives it, the local stream id, the preferred codecs (VP8 and OPUS when unset), the bitrate caps
 * written into the SDP (kbps; 0 leaves a cap out), the audio processing switches, FlexFEC, and
 * the size of the video it sends (VideoConfig writes it).
 */
public class SessionInfo {
    public String id;
    public String streamId = "stream";
    /** The label that the local tracks' stats are filed under: the local stream's id. */
    public String streamLabel = streamId;
    public VideoCodec videoCodec;
    public AudioCodec audioCodec;
    public int audioMaxBitrate;
    public int videoMinBitrate;
    public int videoMaxBitrate;
    public int videoMaxBitrateWithStreams;
    public boolean disableAudioProcessing;
    public boolean levelControl;
    public boolean openSlesAllowed = true;
    public boolean hardwareAec;
    public boolean hardwareNs;
    public boolean flexFecEnabled;
    public int width;
    public int height;
}
