/*
 * Block entity for the totem. Its static tick draws a column of yellow dust particles above the
 * block, and the totem block hooks this tick on the server only.
 */
package net.melrefen.block;

import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.melrefen.MelreFenMod;

public class SkillTotemBlockEntity extends class_2586 {

    private static final int BEAM_HEIGHT = 12;
    // Yellow, as an RGB int.
    private static final int BEAM_COLOR = 0xFFEE00;

    public SkillTotemBlockEntity(class_2338 pos, class_2680 state) {
        super(MelreFenMod.SKILL_TOTEM_BLOCK_ENTITY, pos, state);
    }

    // Spawns a vertical particle beam above the block every 4 ticks.
    public static void tick(class_3218 world, class_2338 pos) {
        // Runs only on ticks divisible by 4, so the beam refreshes five times a second at 20 ticks
        // per second.
        if (world.method_75260() % 4 != 0) {
            return;
        }

        double x = pos.method_10263() + 0.5;
        double z = pos.method_10260() + 0.5;

        class_2390 beamParticle = new class_2390(BEAM_COLOR, 1.3f);

        // i runs from 1 to 12 and each particle sits at y+1+i. That places one particle per block
        // from 2 to 13 above the block, leaving the block directly on top empty.
        for (int i = 1; i <= BEAM_HEIGHT; i++) {
            world.method_65096(
                    beamParticle,
                    x, pos.method_10264() + 1 + i, z,
                    1, 0, 0, 0, 0
            );
        }
    }
}
