// Stand-in for Minecraft's ParticleTypes (class_2398).
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11201 = new class_2394("heart");
    public static final class_2394 field_11204 = new class_2394("cloud");
    public static final class_2394 field_11205 = new class_2394("crit");
    public static final class_2394 field_11220 = new class_2394("totem_of_undying");
    public static final class_2394 field_11227 = new class_2394("sweep_attack");
}
