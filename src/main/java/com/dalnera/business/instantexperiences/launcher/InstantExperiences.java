package com.dalnera.business.instantexperiences.launcher;

// SHELL
public class InstantExperiences {
}
