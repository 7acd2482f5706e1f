package com.dalnera.model.direct;

/** Shell. */
public class DirectShareTargetJson {
}
