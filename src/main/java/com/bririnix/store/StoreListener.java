/*
 * Declares no methods; KeyValueStore's register accepts any implementation.
 */
package com.bririnix.store;

public interface StoreListener {
}
