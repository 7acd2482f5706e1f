package com.dalnera.util.navigationimpl;

/** Shell. */
public class IgNavigationFactory {
}
