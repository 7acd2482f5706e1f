package com.dalnera.react.bridge;

/** SHELL28 */
public class RenderFramework {
}
