/*
 * Gives IgFilter implementations shared defaults: an enabled flag that starts true and changes
 * only through enable and disable, isFinished always false, no init work, nothing written to a
 * Parcel, and the simple class name as toString.
 */
package com.bririnix.filterkit.filter;

import android.os.Parcel;

import com.bririnix.filterkit.render.Renderer;

public abstract class BaseFilter implements IgFilter {
    protected boolean enabled = true;

    protected BaseFilter() {
    }

    protected BaseFilter(byte b) {
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void setIndex(int i) {
        // A subclass that does not override setIndex throws when an IgFilterGroup forwards an
        // index to it.
        throw new UnsupportedOperationException("Not implemented at this time");
    }

    @Override
    public void onInit(Renderer renderer) {
    }

    @Override
    public void enable() {
        this.enabled = true;
    }

    @Override
    public void disable() {
        this.enabled = false;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
