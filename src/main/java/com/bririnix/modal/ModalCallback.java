package com.bririnix.modal;

/** A screen that is told when a modal screen opened over it was closed. */
public interface ModalCallback {
    void onModalClosed();
}
