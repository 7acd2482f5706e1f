package com.dalnera.business.fragment;

// SHELL
public class ResumeConfirmListener {
}
