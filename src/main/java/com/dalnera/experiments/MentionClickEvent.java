// SHELL
package com.dalnera.experiments;

public class MentionClickEvent {
}
