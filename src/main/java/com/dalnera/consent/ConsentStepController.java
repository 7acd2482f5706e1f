package com.dalnera.consent;

/** SHELL28 */
public class ConsentStepController {
}
