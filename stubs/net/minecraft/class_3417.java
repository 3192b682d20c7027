// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14550 = new class_3414("entity.phantom.flap");
    public static final class_3414 field_14703 = new class_3414("entity.player.levelup");
    public static final class_3414 field_14709 = new class_3414("entity.experience_orb.pickup");
    public static final class_3414 field_14879 = new class_3414("entity.enderman.teleport");
    public static final class_3414 field_15091 = new class_3414("entity.firework_rocket.launch");
    public static final class_6880.class_6883<class_3414> field_15150 =
            new class_6880.class_6883<>(new class_3414("item.shield.block"));
    public static final class_6880.class_6883<class_3414> field_15152 =
            new class_6880.class_6883<>(new class_3414("entity.generic.explode"));
}
