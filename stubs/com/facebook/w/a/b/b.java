package com.facebook.w.a.b;

/**
 * Stand-in for the RTMP streaming engine's session config (com.facebook.w.a.b.b), the maker's own
 * streaming code that no registry serves. u, v: video width and height; q: whether a copy is
 * recorded to the device (DVR), of H x I pixels at K frames per second and J bits per second; z:
 * adaptive bitrate resizing is off; l: how long the prepare step may take (ms). a to e, p, s, D, R,
 * S and T are the stream's settings that the session hands on to the streamer as they are.
 */
public final class b {
    public String a;
    public String b;
    public int c;
    public int d;
    public int e;
    public int p;
    public int s;
    public int D;
    public int R;
    public int S;
    public int T;
    public int u;
    public int v;
    public boolean q;
    public int H;
    public int I;
    public int J;
    public int K;
    public boolean z;
    public int l;
}
