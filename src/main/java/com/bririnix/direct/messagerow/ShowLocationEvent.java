// SHELL
package com.bririnix.direct.messagerow;

public class ShowLocationEvent {
}
