package com.dalnera.model.people;

/** Shell. */
public class PeopleTagUtils {
}
