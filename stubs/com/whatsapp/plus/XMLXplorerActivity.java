package com.whatsapp.plus;

/** SHELL stand-in for com.whatsapp.plus.XMLXplorerActivity. */
public class XMLXplorerActivity {
}
