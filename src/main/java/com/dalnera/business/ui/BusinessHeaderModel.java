package com.dalnera.business.ui;

// SHELL
public class BusinessHeaderModel {
}
