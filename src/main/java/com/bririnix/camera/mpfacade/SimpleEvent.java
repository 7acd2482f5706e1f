/*
 * Event type without fields; only its class identifies it.
 */
package com.bririnix.camera.mpfacade;

import com.dalnera.common.events.Event;

public class SimpleEvent implements Event {
}
