package net.melrefen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;

/**
 * Spawns Skill Totems naturally in the world.
 *
 * <p>The {@code melrefen:skill_totem} placed feature controls *where* a totem can spawn
 * within a biome. This class decides *which biomes* get that feature added to their
 * generation list.
 *
 * <p>Only chunks generated after this is registered will contain totems; already
 * generated chunks are not changed.
 */
public final class MelreFenWorldGen {

    private MelreFenWorldGen() {}

    /** Points at the melrefen:skill_totem placed feature. */
    private static final net.minecraft.class_5321<net.minecraft.class_6796> SKILL_TOTEM_PLACED_FEATURE =
            net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41245,
                    net.minecraft.class_2960.method_60655(MelreFenMod.MOD_ID, "skill_totem"));

    public static void register() {
        // Adding the feature at init time means it applies to chunks generated from then on.
        BiomeModifications.addFeature(
                // Only the one biome selected by key.
                BiomeSelectors.includeByKey(net.minecraft.class_1972.field_9451),
                net.minecraft.class_2893.class_2895.field_13178,
                SKILL_TOTEM_PLACED_FEATURE
        );
    }
}
