package com.bririnix.zerorating.consent;

public interface Callback {
}
