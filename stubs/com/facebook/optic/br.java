package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.br. */
public class br {
}
