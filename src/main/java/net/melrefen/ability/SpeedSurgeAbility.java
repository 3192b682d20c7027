/*
 * Speed surge applies two status effects to the player, both for 160 ticks (8 seconds), then plays
 * a sound at the player's position.
 */
package net.melrefen.ability;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpeedSurgeAbility implements Ability {

    @Override
    public String getId() {
        return "speed_surge";
    }

    @Override
    public int getCooldownTicks() {
        // 360 ticks is 18 seconds, 10 seconds longer than the effects last.
        return 360;
    }

    @Override
    public void execute(class_3222 player) {
        // 8 seconds of Speed III
        player.method_6092(new class_1293(
                class_1294.field_5904,
                160,
                2, // amplifier 2 = Speed III
                false,
                true,
                true
        ));

        // 8 seconds of Jump Boost II
        player.method_6092(new class_1293(
                class_1294.field_5913,
                160,
                1,
                false,
                true,
                true
        ));

        // The sound is the only feedback, since unlike the other abilities this one spawns no
        // particles.
        class_3218 world = player.method_51469();
        world.method_8396(
                null,
                player.method_24515(),
                class_3417.field_15091,
                class_3419.field_15248,
                0.6f, 0.8f
        );
    }
}
