/*
 * A mutable boolean box, so a flag can be shared and changed by reference.
 */
package com.bririnix.feed.ui.visibility;

public final class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
