package com.dalnera.common.text.patterns;

public class MentionPattern {
}
