package com.dalnera.model.direct.util;

/** Shell. */
public class DirectTargetUtil {
}
