package com.dalnera.common.json.typed;

/** Shell. */
public class TypeRegistry<T> {
}
