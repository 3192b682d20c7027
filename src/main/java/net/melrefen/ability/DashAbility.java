/*
 * Dash launches the player along the horizontal parts of the look vector, scaled by 1.6, while
 * keeping upward speed at least 0.15. It then sends the new velocity to the client and plays a
 * sound and particles where the player stands.
 */
package net.melrefen.ability;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DashAbility implements Ability {

    private static final double DASH_STRENGTH = 1.6;

    @Override
    public String getId() {
        return "dash";
    }

    @Override
    public int getCooldownTicks() {
        // 120 ticks is 6 seconds.
        return 120;
    }

    @Override
    public void execute(class_3222 player) {
        class_243 look = player.method_5720();

        // Horizontal push along the look direction, with a small minimum upward lift
        class_243 dash = new class_243(
                look.field_1352 * DASH_STRENGTH,
                Math.max(player.method_18798().field_1351, 0.15),
                look.field_1350 * DASH_STRENGTH
        );

        // Example: looking level along x while falling at -0.5 gives (1.6, 0.15, 0). A player
        // already rising faster than 0.15 keeps that speed, and looking steeply down shrinks the
        // horizontal push.
        player.method_18799(dash);
        player.field_64356 = true;
        // Sent after the velocity is set, so the packet carries the new value.
        player.field_13987.method_14364(new class_2743(player));

        class_3218 world = player.method_51469();
        world.method_8396(
                null,
                player.method_24515(),
                class_3417.field_14550,
                class_3419.field_15248,
                0.6f, 1.6f
        );
        world.method_65096(
                class_2398.field_11204,
                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                12, 0.3, 0.2, 0.3, 0.02
        );
    }
}
