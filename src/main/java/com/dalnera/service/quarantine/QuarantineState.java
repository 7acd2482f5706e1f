package com.dalnera.service.quarantine;

/** SHELL28 */
public class QuarantineState {
}
