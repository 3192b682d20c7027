/*
 * Blink strike looks for living entities near the player and keeps only those roughly in the look
 * direction. It takes the nearest of these, teleports the player 1.5 blocks past it, deals 6
 * damage, and plays particles and a sound at the target. If nothing qualifies, it shows an
 * action-bar message and returns before moving or hurting anything.
 */
package net.melrefen.ability;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BlinkStrikeAbility implements Ability {

    /**
     * Grows the player's box into the search area, so candidates come from a box around the
     * player, not a sphere.
     */
    private static final double RANGE = 8.0;
    private static final float DAMAGE = 6.0f;

    @Override
    public String getId() {
        return "blink_strike";
    }

    @Override
    public int getCooldownTicks() {
        // 280 ticks is 14 seconds at 20 ticks per second.
        return 280;
    }

    @Override
    public void execute(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 look = player.method_5720();
        class_243 eyePos = player.method_33571();

        class_238 searchBox = player.method_5829().method_1014(RANGE);

        // The filter leaves out the caster and any entity that fails the alive check, so the
        // player can never target itself.
        List<class_1309> nearby = world.method_8390(
                class_1309.class,
                searchBox,
                e -> e != player && e.method_5805()
        );

        // Find the closest living entity in the direction the player is looking
        Optional<class_1309> target = nearby.stream()
                .filter(e -> {
                    // Direction from the player's eyes to the candidate's eyes, compared with the
                    // look vector. Only candidates scoring above 0.75 stay, so raising 0.75
                    // narrows the cone ahead of the player and lowering it widens it.
                    class_243 toEntity = e.method_33571().method_1020(eyePos).method_1029();
                    return look.method_1026(toEntity) > 0.75;
                })
                .min((a, b) -> Double.compare(a.method_5858(player), b.method_5858(player)));

        // Reached when nothing is nearby, or when nothing nearby lies inside the cone.
        if (target.isEmpty()) {
            player.method_7353(
                    class_2561.method_43471("melrefen.ability.blink_strike.no_target"), true
            );
            return;
        }

        class_1309 entity = target.get();

        // Teleport 1.5 blocks behind the target along the look direction
        class_243 entityPos = new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321());
        // Going on 1.5 blocks along the look vector puts the player on the far side of the target.
        // The look vector includes pitch, so looking down lowers the landing point.
        class_243 behindTarget = entityPos.method_1020(look.method_1021(-1.5));
        // Keeps the player's own yaw and pitch, so the player lands facing away from the target.
        // Example: a player at x=0 looking along +x with the target at x=5 lands at x=6.5, still
        // facing +x, with the target behind.
        player.method_48105(
                world,
                behindTarget.field_1352,
                behindTarget.field_1351,
                behindTarget.field_1350,
                Set.of(),
                player.method_36454(),
                player.method_36455(),
                false
        );

        // Deal damage
        class_1282 source = world.method_48963().method_48802(player);
        // Damage and the effects below use the target's position, not the player's new spot.
        entity.method_64397(world, source, DAMAGE);

        // Effects
        world.method_65096(
                class_2398.field_11205,
                entity.method_23317(), entity.method_23318() + 1,
                entity.method_23321(),
                15, 0.3, 0.3, 0.3, 0.1
        );
        world.method_8396(
                null,
                entity.method_24515(),
                class_3417.field_14879,
                class_3419.field_15248,
                0.7f, 1.2f
        );
    }
}
