package com.bririnix.util.callback;

public interface Callback {
}
