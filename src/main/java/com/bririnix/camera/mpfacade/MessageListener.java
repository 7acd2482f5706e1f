/*
 * Callback interface that receives a single string through onMessage.
 */
package com.bririnix.camera.mpfacade;

public interface MessageListener {
    public abstract void onMessage(String message);
}
