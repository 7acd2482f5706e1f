package com.dalnera.common.strings.format;

public class ToStringBuilder {
}
