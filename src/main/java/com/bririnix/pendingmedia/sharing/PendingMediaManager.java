// SHELL
package com.bririnix.pendingmedia.sharing;

public class PendingMediaManager {
}
