package com.facebook.sonar.plugins.mqtt;

import com.facebook.sonar.core.SonarPlugin;

/**
 * Stand-in for the maker's MQTT debugger plugin (com.facebook.sonar.plugins.mqtt), outside code
 * that no registry serves. The desktop debugger that it serves is not here.
 */
public final class MqttSonarPlugin implements SonarPlugin {
    @Override
    public String getId() {
        return "Mqtt";
    }
}
