// SHELL
package com.dalnera.creation.location;

public class NearbyVenuesService {
}
