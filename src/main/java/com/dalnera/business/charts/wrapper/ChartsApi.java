package com.dalnera.business.charts.wrapper;

// SHELL
public class ChartsApi {
}
