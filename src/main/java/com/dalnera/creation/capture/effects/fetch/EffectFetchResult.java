// SHELL
package com.dalnera.creation.capture.effects.fetch;

public class EffectFetchResult {
}
