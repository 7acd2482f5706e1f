// SHELL
package com.bririnix.iris;

public class IrisInitEvent {
}
