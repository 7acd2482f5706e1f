package com.facebook.cameracore.common.frames;

/**
 * Stand-in for a frame held in memory by the camera core (com.facebook.cameracore.common.frames.CpuFrame),
 * outside code that no registry serves: NV21 bytes, the luma plane followed by interleaved chroma.
 */
public final class CpuFrame {
    public final byte[] data;

    public CpuFrame(byte[] data) {
        this.data = data;
    }
}
