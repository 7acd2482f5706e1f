package com.dalnera.model.attachment;

/**
 * Something attached to a user (such as a linked page) that merged user records carry along.
 */
public class Attachment {
}
