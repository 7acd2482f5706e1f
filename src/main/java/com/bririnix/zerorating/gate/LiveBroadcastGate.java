// SHELL
package com.bririnix.zerorating.gate;

public class LiveBroadcastGate {
}
