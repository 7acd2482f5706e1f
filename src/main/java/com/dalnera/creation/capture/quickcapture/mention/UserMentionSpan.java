// SHELL
package com.dalnera.creation.capture.quickcapture.mention;

public class UserMentionSpan {
}
