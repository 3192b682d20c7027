/*
 * Heal pulse gives the player 3 seconds of regeneration II, then marks the cast with particles
 * near the player's head and a sound. At 600 ticks it has the longest cooldown of the six
 * registered abilities.
 */
package net.melrefen.ability;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HealPulseAbility implements Ability {

    @Override
    public String getId() {
        return "heal_pulse";
    }

    @Override
    public int getCooldownTicks() {
        // 600 ticks is 30 seconds, ten times as long as the 60-tick effect.
        return 600;
    }

    @Override
    public void execute(class_3222 player) {
        // 3 seconds of regeneration II (amplifier = 1)
        player.method_6092(new class_1293(
                class_1294.field_5924,
                60, // 3 seconds of ticks
                1,  // amplifier: level II
                false,
                true,
                true
        ));

        // Heal particles around the player
        class_3218 world = player.method_51469();
        // Placed 1.5 above the player's position, the six particles appear around head height
        // rather than at the feet.
        world.method_65096(
                class_2398.field_11201,
                player.method_23317(), player.method_23318() + 1.5, player.method_23321(),
                6, 0.4, 0.3, 0.4, 0
        );
        // Played with a null first argument, at the player's block position.
        world.method_8396(
                null,
                player.method_24515(),
                class_3417.field_14709,
                class_3419.field_15248,
                0.5f, 1.8f
        );
    }
}
