package com.dalnera.model.reelpresharemediainfo;

/** Shell. */
public class ReelPreShareMediaInfo {
}
