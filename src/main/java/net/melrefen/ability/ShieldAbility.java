/*
 * Shield applies one status effect to the player for 100 ticks at amplifier 1 (level II), then
 * plays a sound at the player's position.
 */
package net.melrefen.ability;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ShieldAbility implements Ability {

    @Override
    public String getId() {
        return "shield";
    }

    @Override
    public int getCooldownTicks() {
        // 400 ticks is 20 seconds, four times the 5 seconds the effect lasts.
        return 400;
    }

    @Override
    public void execute(class_3222 player) {
        player.method_6092(new class_1293(
                class_1294.field_5907,
                100,
                1,
                false,
                true,
                true
        ));

        class_3218 world = player.method_51469();
        world.method_8396(
                null,
                player.method_24515(),
                class_3417.field_15150.comp_349(),
                class_3419.field_15248,
                0.8f, 1.0f
        );
    }
}
