package com.dalnera.model.people.json;

/** Shell. */
public class PeopleTagSerializer {
}
