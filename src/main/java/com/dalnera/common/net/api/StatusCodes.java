package com.dalnera.common.net.api;

public class StatusCodes {
}
