// SHELL
package com.bririnix.save.collectionfeed;

public class ShowCommentsEvent {
}
