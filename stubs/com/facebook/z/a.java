package com.facebook.z;

/**
 * Stand-in for the video player service's flag names (com.facebook.z.a), outside code that no
 * registry serves; the video player service itself is not part of this build. Each constant is the
 * key under which a flag is put into the map handed to the service; the map's other keys come from
 * remote settings with "__" written as ".". aI is the one setting kept here instead: the prefetch
 * length of on-demand adaptive videos, in milliseconds (0 keeps the service's own).
 */
public final class a {
    public static final String e = "player.e";
    public static final String f = "player.f";
    public static final String g = "player.g";
    public static final String h = "player.h";
    public static final String i = "player.i";
    public static final String j = "player.j";
    public static final String k = "player.k";
    public static final String l = "player.l";
    public static final String o = "player.o";
    public static final String q = "player.q";
    public static final String r = "player.r";
    public static final String s = "player.s";
    public static final String t = "player.t";
    public static final String u = "player.u";
    public static final String x = "player.x";
    public static final String z = "player.z";
    public static final String C = "player.C";
    public static final String H = "player.H";
    public static final String I = "player.I";
    public static final String M = "player.M";
    public static final String O = "player.O";
    public static final String Q = "player.Q";
    public static final String S = "player.S";
    public static final String V = "player.V";
    public static final String aD = "player.aD";
    public static final String aF = "player.aF";
    public static final String aK = "player.aK";
    public static final String aM = "player.aM";
    public static final String aO = "player.aO";
    public static final String aQ = "player.aQ";
    public static final String aS = "player.aS";
    public static final String aT = "player.aT";
    public static final String aV = "player.aV";
    public static final String aX = "player.aX";
    public static final String ba = "player.ba";
    public static final String bA = "player.bA";
    public static final String bB = "player.bB";
    public static final String bE = "player.bE";
    public static final String bs = "player.bs";
    public static final String bT = "player.bT";
    public static final String bU = "player.bU";
    public static final String bV = "player.bV";
    public static final String bw = "player.bw";
    public static final String by = "player.by";

    /** The prefetch length of on-demand adaptive videos, in milliseconds. */
    public static volatile int aI;

    private a() {
    }
}
