package com.dalnera.base.listview;

// SHELL
public class RefreshHelper {
}
