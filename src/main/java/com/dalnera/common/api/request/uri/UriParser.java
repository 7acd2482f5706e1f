package com.dalnera.common.api.request.uri;

public class UriParser {
}
