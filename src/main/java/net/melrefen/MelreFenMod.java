package net.melrefen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.melrefen.block.SkillTotemBlock;
import net.melrefen.block.SkillTotemBlockEntity;
import net.melrefen.network.NetworkHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common (client + server) entry point for Skill Orbs.
 *
 * <p>Registers the Skill Totem block, its item and block entity, the network packet
 * types, the admin command, worldgen, and the per-player data lifecycle.
 */
public class MelreFenMod implements ModInitializer {

    public static final String MOD_ID = "melrefen";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The block, item and block entity all share this one ID.
     */
    private static final net.minecraft.class_2960 SKILL_TOTEM_ID = net.minecraft.class_2960.method_60655(MOD_ID, "skill_totem");
    /**
     * The key is set on the block settings before the block is built, and it must match the key
     * used to register the block.
     */
    private static final net.minecraft.class_5321<net.minecraft.class_2248> SKILL_TOTEM_BLOCK_KEY =
            net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41254, SKILL_TOTEM_ID);
    private static final net.minecraft.class_5321<net.minecraft.class_1792> SKILL_TOTEM_ITEM_KEY =
            net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41197, SKILL_TOTEM_ID);

    // === Blocks ===

    /** The Skill Totem block. */
    public static final net.minecraft.class_2248 SKILL_TOTEM = new SkillTotemBlock(
            net.minecraft.class_4970.class_2251.method_9637()
                    .method_63500(SKILL_TOTEM_BLOCK_KEY)
                    .method_9632(2.0f)
                    .method_9631(state -> 13)
                    .method_22488()
    );

    /** BlockItem for the totem. */
    public static final net.minecraft.class_1792 SKILL_TOTEM_ITEM = new net.minecraft.class_1747(
            SKILL_TOTEM,
            new net.minecraft.class_1792.class_1793().method_63686(SKILL_TOTEM_ITEM_KEY)
    );

    /**
     * The block entity type is tied to SKILL_TOTEM, so the block must be created before this
     * field. Static fields initialize in order from top to bottom.
     */
    public static final net.minecraft.class_2591<SkillTotemBlockEntity> SKILL_TOTEM_BLOCK_ENTITY =
            FabricBlockEntityTypeBuilder.create(SkillTotemBlockEntity::new, SKILL_TOTEM).build();

    @Override
    public void onInitialize() {
        LOGGER.info("Skill Orbs starting up");

        // Register the block, its item + block entity with the game's registries.
        net.minecraft.class_2378.method_39197(
                net.minecraft.class_7923.field_41175,
                SKILL_TOTEM_BLOCK_KEY,
                SKILL_TOTEM
        );
        net.minecraft.class_2378.method_39197(net.minecraft.class_7923.field_41178, SKILL_TOTEM_ITEM_KEY, SKILL_TOTEM_ITEM);
        net.minecraft.class_2378.method_10230(
                net.minecraft.class_7923.field_41181,
                SKILL_TOTEM_ID,
                SKILL_TOTEM_BLOCK_ENTITY
        );

        ItemGroupEvents.modifyEntriesEvent(net.minecraft.class_7706.field_41062)
                .register(entries -> entries.method_45421(SKILL_TOTEM_ITEM));

        // Network packet types must be registered before anyone tries to use them.
        NetworkHandler.registerPayloadTypes();
        // The server receivers rely on the payload types registered just above.
        NetworkHandler.registerServerReceivers();

        // /melrefen unlock <player> <ability>
        MelreFenCommand.register();
        // This only adds the feature to biome lists; the placed feature itself comes from the
        // melrefen:skill_totem key.
        MelreFenWorldGen.register();

        // --- Per-player data lifecycle ---

        // On join: load their data and push it to their client.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // This loads from disk on join, so game logic later reads the cached copy.
            PlayerSkillData data = SkillDataManager.get(handler.method_32311());
            // The client gets its initial state before any ability is used.
            NetworkHandler.sendSyncPacket(handler.method_32311(), data);
        });

        // On leave: persist their data to disk and free the in-memory copy.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                SkillDataManager.save(handler.method_32311())
        );

        // On server stop: write everyone still online.
        ServerLifecycleEvents.SERVER_STOPPING.register(SkillDataManager::saveAll);
    }
}
