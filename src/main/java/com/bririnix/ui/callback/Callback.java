package com.bririnix.ui.callback;

public interface Callback {
}
