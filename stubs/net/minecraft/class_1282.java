// Stand-in for Minecraft's DamageSource (class_1282).
package net.minecraft;

public record class_1282(String type, class_1309 attacker) {
    @Override
    public String toString() {
        return type + " by " + attacker.method_5477().getString();
    }
}
