package com.bririnix.video.render2;

/** How a frame read (FrameReadTask) ended, as VideoFrameReader.finish reports it to its callbacks. */
final class ReadStatus {
    /** Every frame of the range was read. */
    static final int COMPLETED = 1;
    /** The reader was stopped before the end of the range. */
    static final int STOPPED = 2;
    /** The reader could not be set up or the decoder failed. */
    static final int FAILED = 3;

    private ReadStatus() {
    }
}
