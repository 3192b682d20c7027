// Stand-in for Minecraft's Formatting (class_124).
package net.minecraft;

public enum class_124 {
    field_1061, field_1067;

    @Override
    public String toString() {
        return this == field_1061 ? "red" : "bold";
    }
}
