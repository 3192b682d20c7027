// Stand-in for Minecraft's LivingEntity (class_1309), the base of every entity here: a 0.6 x 1.8 body with 20 health.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_1309 {
    private final UUID uuid;
    private final String name;
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    public boolean field_64356;
    public float health = 20;
    public final Map<String, class_1293> effects = new LinkedHashMap<>();

    public class_1309(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_243 method_33571() {
        return new class_243(x, y + 1.62, z);
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public double method_5858(class_1309 other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
        System.out.println(name + " moves with velocity " + velocity);
    }

    public boolean method_5805() {
        return health > 0;
    }

    /**
     * Takes the full amount and always returns true, with no armor or invulnerability ticks as
     * Minecraft applies.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        health = Math.max(0, health - amount);
        System.out.println(name + " takes " + amount + " damage (" + source + "), health " + health);
        return true;
    }

    /**
     * Replaces any effect of the same kind, where Minecraft keeps the existing one unless the new
     * one is stronger or longer.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
        System.out.println(name + " gets " + effect);
        return true;
    }

    /**
     * Ignores the world, flags and resetCamera, and only moves within this entity's coordinates.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch,
                                boolean resetCamera) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        System.out.printf("%s is at (%.2f, %.2f, %.2f) facing yaw %.0f pitch %.0f%n", name, x, y, z, yaw, pitch);
        return true;
    }
}
