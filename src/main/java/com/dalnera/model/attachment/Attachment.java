package com.dalnera.model.attachment;

/** Shell. */
public class Attachment {
}
