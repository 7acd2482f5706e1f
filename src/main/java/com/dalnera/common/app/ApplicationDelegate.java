package com.dalnera.common.app;

public abstract class ApplicationDelegate{
}
