package com.dalnera.common.binder.row;

public class ItemSection {
}
