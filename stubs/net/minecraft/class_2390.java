// Stand-in for Minecraft's DustParticleEffect (class_2390).
package net.minecraft;

public class class_2390 extends class_2394 {
    public class_2390(int color, float scale) {
        super(String.format("dust #%06X x%.1f", color, scale));
    }
}
