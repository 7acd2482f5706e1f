// SHELL
package com.dalnera.nux.registration;

public class ContactsUpsellController {
}
