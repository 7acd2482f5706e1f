package com.bririnix.zero.dialog;

public interface Callback {
}
