package com.dalnera.contacts.upload;

/** SHELL28 */
public class ContactUploadState {
}
