/*
 * Holds no state or behaviour; the package-private constructor means only this package can create
 * one.
 */
package com.bririnix.process.lifecycle;

public final class ProcessStartup {
    ProcessStartup() {
    }
}
