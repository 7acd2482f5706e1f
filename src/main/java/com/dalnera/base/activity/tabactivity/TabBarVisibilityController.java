package com.dalnera.base.activity.tabactivity;

// SHELL
public class TabBarVisibilityController {
}
