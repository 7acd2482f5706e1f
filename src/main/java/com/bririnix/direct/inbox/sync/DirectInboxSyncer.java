// SHELL
package com.bririnix.direct.inbox.sync;

public class DirectInboxSyncer {
}
