// Stand-in for Minecraft's BiomeKeys (class_1972).
package net.minecraft;

public final class class_1972 {
    public static final class_5321<Object> field_9451 = new class_5321<>(
            class_2960.method_60655("minecraft", "worldgen/biome"), class_2960.method_60655("minecraft", "plains"));
}
