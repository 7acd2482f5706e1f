/*
 * Wraps one DialogClickListener in a final field that is set at construction.
 */
package com.bririnix.profile.detail;

public final class DialogHolder {
    public final DialogClickListener listener;


    DialogHolder(DialogClickListener dialogClickListener) {
        this.listener = dialogClickListener;
    }
}
