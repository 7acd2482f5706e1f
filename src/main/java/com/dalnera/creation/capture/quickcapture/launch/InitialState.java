package com.dalnera.creation.capture.quickcapture.launch;

/**
 * The state the quick capture screen opens in when launched for a purpose (set on the fragment
 * before its camera session exists, then handed to the session). Callers read nothing from it
 * yet.
 */
public class InitialState {
}
