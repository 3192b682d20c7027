/*
 * Contract for abilities: a lookup id, a cooldown in ticks, and an effect run on a player.
 */
package net.melrefen.ability;

import net.minecraft.class_3222;

public interface Ability {
    String getId();
    int getCooldownTicks();
    void execute(class_3222 player);
}
