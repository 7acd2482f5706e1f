package com.dalnera.model.explore;

/** Shell. */
public class ExploreChainingItem {
}
