package net.melrefen.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.melrefen.PlayerSkillData;
import net.melrefen.SkillDataManager;
import net.melrefen.ability.AbilityRegistry;
import net.melrefen.network.NetworkHandler;

/**
 * Single-use block that grants one locked ability on right-click and has a server-side beam
 * ticker.
 */
public class SkillTotemBlock extends class_2248 implements class_2343 {

    private static final Random RANDOM = new Random();

    public SkillTotemBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SkillTotemBlockEntity(pos, state);
    }

    // Hooks SkillTotemBlockEntity.tick() on the server only.
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state,
                                                             class_2591<T> type) {
        // Clients get no ticker; particle spawning runs only on the server, which sends the
        // particles to clients.
        if (world.method_8608()) {
            return null;
        }
        return (w, pos, s, blockEntity) -> {
            SkillTotemBlockEntity.tick((class_3218) w, pos);
        };
    }

    // ── Interaction ───────────────────────────────────────────────────────────
    // Called when the player right-clicks with an empty hand.
    // Grants one random locked ability and removes the block.

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hitResult) {
        // Only process on the server so there are no desync issues with
        // the client showing an ability that the server never granted.
        if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
            // Client side and non-server players return early without changing anything, so only
            // the server's result counts.
            return class_1269.field_5812;
        }

        class_3218 serverWorld = (class_3218) world;

        PlayerSkillData data = SkillDataManager.get(serverPlayer);

        // Find abilities the player hasn't unlocked yet.
        List<String> locked = new ArrayList<>(AbilityRegistry.allIds());
        // Works on a copy of the registry ids; the list from allIds() itself can't be changed.
        locked.removeAll(data.unlockedAbilities);

        // With nothing left to grant, the block stays in place and another click just repeats the
        // message.
        if (locked.isEmpty()) {
            // Player already has every ability — show an action-bar message
            // and do nothing (don't consume the block).
            serverPlayer.method_7353(
                    class_2561.method_43471("melrefen.totem.all_unlocked"), true
            );
            // Reports the click as handled even though nothing was granted.
            return class_1269.field_21466;
        }

        // Grant a random locked ability.
        String granted = locked.get(RANDOM.nextInt(locked.size()));
        // The data is changed before the sync so the client receives the new unlock.
        data.unlockedAbilities.add(granted);

        // Sync the updated data back to the player.
        NetworkHandler.sendSyncPacket(serverPlayer, data);

        // Chat notification so the player knows what they unlocked.
        serverPlayer.method_7353(
                class_2561.method_43471("melrefen.ability." + granted + ".name")
                        .method_27661()
                        .method_10852(class_2561.method_43471("melrefen.totem.unlocked_suffix")),
                false
        );

        // Reward particles: a burst at the block.
        serverWorld.method_65096(
                class_2398.field_11220,
                pos.method_10263() + 0.5, pos.method_10264() + 0.7, pos.method_10260() + 0.5,
                20, 0.3, 0.3, 0.3, 0.1
        );

        // Unlock sound cue.
        serverWorld.method_8396(
                null,
                pos,
                class_3417.field_14703,
                class_3419.field_15245,
                0.6f, 1.4f
        );

        // Remove the block from the world (it was "used up").
        world.method_8650(pos, false);

        return class_1269.field_21466;
    }
}
