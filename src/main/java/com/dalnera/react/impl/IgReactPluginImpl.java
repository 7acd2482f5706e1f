package com.dalnera.react.impl;

/** SHELL28 */
public class IgReactPluginImpl {
}
