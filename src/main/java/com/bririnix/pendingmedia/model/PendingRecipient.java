// SHELL
package com.bririnix.pendingmedia.model;

/** A person a pending share goes to. */
public class PendingRecipient {
}
