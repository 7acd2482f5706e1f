// SHELL
package com.bririnix.save.collectionfeed;

public class ShowLocationEvent {
}
