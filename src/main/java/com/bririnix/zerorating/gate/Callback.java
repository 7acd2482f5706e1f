package com.bririnix.zerorating.gate;

public interface Callback {
}
