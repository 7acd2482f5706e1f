package com.dalnera.contacts.ccu.intf;

/** SHELL28 */
public class CcuManager {
}
