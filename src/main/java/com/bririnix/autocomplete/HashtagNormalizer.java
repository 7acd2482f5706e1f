// SHELL
package com.bririnix.autocomplete;

public class HashtagNormalizer {
}
