package com.dalnera.business.controller;

// SHELL
public class BusinessController {
}
