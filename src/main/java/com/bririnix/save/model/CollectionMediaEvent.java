// SHELL
package com.bririnix.save.model;

public class CollectionMediaEvent {
}
