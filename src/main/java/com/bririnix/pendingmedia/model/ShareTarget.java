package com.bririnix.pendingmedia.model;

/** SHELL28 */
public class ShareTarget {
}
