package org.webrtc;

/** SHELL */
public class PeerConnection {
    public enum BundlePolicy {}
    public enum ContinualGatheringPolicy {}
    public enum IceConnectionState {}
    public enum IceGatheringState {}
    public enum KeyType {}
    public interface Observer {}
    public static class RTCConfiguration {}
    public enum RtcpMuxPolicy {}
    public enum SignalingState {}
    public enum TcpCandidatePolicy {}
}
