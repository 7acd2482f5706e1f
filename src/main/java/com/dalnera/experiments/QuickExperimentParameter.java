package com.dalnera.experiments;

/**
 * One parameter of an experiment universe as the server assigned it: its name, its value as text
 * and the type that text is read as.
 */
public final class QuickExperimentParameter {
    /** The stored type of a parameter value; typeId is what the JSON cache holds. */
    public enum ValueType {
        BOOLEAN(1), INTEGER(2), STRING(3);

        public final int typeId;

        ValueType(int typeId) {
            this.typeId = typeId;
        }

        /** The type for a stored id, or null for an unknown one. */
        public static ValueType fromId(int typeId) {
            for (ValueType type : values()) {
                if (type.typeId == typeId) {
                    return type;
                }
            }
            return null;
        }
    }

    public String name;
    public String value;
    public ValueType valueType;

    public QuickExperimentParameter() {
    }

    public QuickExperimentParameter(String name, String value, ValueType valueType) {
        this.name = name;
        this.value = value;
        this.valueType = valueType;
    }
}
