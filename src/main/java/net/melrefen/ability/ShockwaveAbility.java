/*
 * Shockwave hits every living entity except the player inside the player's box grown by 4. It
 * deals 4 damage to each and adds an outward horizontal push plus a fixed upward kick to the
 * entity's current velocity. Particles and a sound then play at the player, even when nothing was
 * hit.
 */
package net.melrefen.ability;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ShockwaveAbility implements Ability {

    private static final double RADIUS = 4.0;
    private static final float DAMAGE = 4.0f;
    private static final double PUSH_STRENGTH = 1.2;

    @Override
    public String getId() {
        return "shockwave";
    }

    @Override
    public int getCooldownTicks() {
        // 320 ticks is 16 seconds.
        return 320;
    }

    @Override
    public void execute(class_3222 player) {
        class_3218 world = player.method_51469();

        class_238 area = player.method_5829().method_1014(RADIUS);
        // One damage source is built once and reused for every target.
        class_1282 source = world.method_48963().method_48802(player);

        List<class_1309> targets = world.method_8390(
                class_1309.class,
                area,
                e -> e != player && e.method_5805()
        );

        class_243 playerPos = new class_243(player.method_23317(), player.method_23318(), player.method_23321());

        for (class_1309 target : targets) {
            class_243 targetPos = new class_243(target.method_23317(), target.method_23318(), target.method_23321());
            // Unit direction from the player's feet to the target's feet. Only its x and z parts
            // are used below, so a target above or below the player gets a smaller sideways push.
            // Example: a target level with the player and 3 blocks east gets (1.2, 0.4, 0) added.
            class_243 pushDir = targetPos.method_1020(playerPos).method_1029();

            target.method_64397(world, source, DAMAGE);

            // Push away from the player horizontally with a fixed upward kick
            class_243 pushVelocity = target.method_18798().method_1031(
                    pushDir.field_1352 * PUSH_STRENGTH,
                    0.4,
                    pushDir.field_1350 * PUSH_STRENGTH
            );
            // The push is added to the existing velocity rather than replacing it, so a target
            // already moving keeps that motion.
            target.method_18799(pushVelocity);
            target.field_64356 = true;
        }

        world.method_65096(
                class_2398.field_11227,
                player.method_23317(), player.method_23318() + 0.5, player.method_23321(),
                8, 1.5, 0.2, 1.5, 0
        );
        world.method_8396(
                null,
                player.method_24515(),
                class_3417.field_15152.comp_349(),
                class_3419.field_15248,
                0.5f, 1.4f
        );
    }
}
