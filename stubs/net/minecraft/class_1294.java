// Stand-in for Minecraft's StatusEffects (class_1294).
package net.minecraft;

public final class class_1294 {
    /**
     * Strings here; Minecraft holds registry entries.
     */
    public static final String field_5904 = "speed";
    public static final String field_5907 = "resistance";
    public static final String field_5913 = "jump_boost";
    public static final String field_5924 = "regeneration";
}
