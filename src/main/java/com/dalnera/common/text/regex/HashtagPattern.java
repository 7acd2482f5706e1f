package com.dalnera.common.text.regex;

public class HashtagPattern {
}
