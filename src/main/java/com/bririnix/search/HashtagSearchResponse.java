// SHELL
package com.bririnix.search;

public class HashtagSearchResponse {
}
