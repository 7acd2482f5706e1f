package com.dalnera.business.adapter;

// SHELL
public class CategoryClickListener {
}
