// SHELL
package com.bririnix.feed.card;

public class CardStateFactory {
}
