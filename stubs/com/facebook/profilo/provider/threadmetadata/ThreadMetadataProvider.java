package com.facebook.profilo.provider.threadmetadata;

/** SHELL stand-in for com.facebook.profilo.provider.threadmetadata.ThreadMetadataProvider. */
public class ThreadMetadataProvider {
}
