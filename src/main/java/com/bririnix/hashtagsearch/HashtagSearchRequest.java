// SHELL
package com.bririnix.hashtagsearch;

public class HashtagSearchRequest {
}
