// SHELL
package com.bririnix.direct.inbox;

public class DirectMessageStore {
}
