package com.dalnera.business.controller;

public class ResultCallback {
}
