/*
 * Tests the server side of the mod on a new Game for each test. It covers start-time
 * registrations, loading and saving the per-player files under worldFolder/melrefen, the unlock
 * command, the totem's use and ticking, equipping and deleting from the menu, key-triggered
 * abilities with cooldowns, and each ability's effect on velocity, health, position and effects.
 * Many assertions read ClientSkillDataCache to confirm what the server synced to the client's own
 * player.
 */
package net.melrefen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.melrefen.ability.AbilityRegistry;
import net.melrefen.gui.ClientSkillDataCache;
import net.melrefen.network.AbilityUsedPacket;
import net.melrefen.network.DeleteAbilityPacket;
import net.melrefen.network.EquipAbilityPacket;
import net.melrefen.network.SyncSkillDataPacket;
import net.melrefen.network.UseAbilityPacket;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerJobsTest {
    /**
     * The per-test folder is both the server's world folder and the root for the per-player files
     * that file() builds.
     */
    @TempDir
    Path worldFolder;

    @Test
    void startRegistersTheTotemThePayloadsTheCommandAndTheWorldGeneration() throws Exception {
        Game game = new Game(worldFolder);
        JsonObject entrypoints;
        try (var reader = new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // HostExample instantiates these same first entries, so the classes named in
        // fabric.mod.json must be these two.
        assertEquals(MelreFenMod.class.getName(), entrypoints.getAsJsonArray("main").get(0).getAsString());
        assertEquals(MelreFenModClient.class.getName(), entrypoints.getAsJsonArray("client").get(0).getAsString());

        class_2960 id = class_2960.method_60655("melrefen", "skill_totem");
        // One id, melrefen:skill_totem, names the block, the item and the block entity, each in
        // its own registry.
        assertSame(MelreFenMod.SKILL_TOTEM, class_7923.field_41175.get(id));
        assertSame(MelreFenMod.SKILL_TOTEM_ITEM, class_7923.field_41178.get(id));
        assertSame(MelreFenMod.SKILL_TOTEM_BLOCK_ENTITY, class_7923.field_41181.get(id));
        FabricItemGroupEntries ingredients = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).invoker().modifyEntries(ingredients);
        assertEquals(List.of(MelreFenMod.SKILL_TOTEM_ITEM), ingredients.items);

        // Each payload crosses in its own direction with its codec; the sync one with empty slots.
        for (class_8710 payload : List.of(new UseAbilityPacket("Q"), new EquipAbilityPacket("C", "dash"),
                new DeleteAbilityPacket("dash"))) {
            assertEquals(payload, PayloadTypeRegistry.playC2S().transfer(payload));
        }
        for (class_8710 payload : List.of(new SyncSkillDataPacket(List.of(), "", ""),
                new AbilityUsedPacket("C", "shield", 400))) {
            assertEquals(payload, PayloadTypeRegistry.playS2C().transfer(payload));
        }

        // "mel" completes to the single root word "melrefen".
        assertEquals(List.of("melrefen"), game.server.dispatcher.suggest("mel", game.console));
        BiomeModifications.Feature feature = BiomeModifications.FEATURES.get(0);
        // The first registered feature is keyed by the totem's id, and its selector accepts
        // class_1972.field_9451.
        assertEquals(id, feature.key().value());
        assertTrue(feature.selector().test(class_1972.field_9451));
    }

    /**
     * A file written before join is loaded and synced on join, and leaving writes the new unlock
     * back. save for a player who has left writes no file. SERVER_STOPPING saves players still
     * joined. An empty or cut-off file loads as empty data.
     */
    @Test
    void joinLoadsAndSyncsLeaveAndStopSaveOnceAndAnEmptyOrTruncatedFileStartsFresh() throws Exception {
        Game game = new Game(worldFolder);
        class_3222 saver = game.player("Saver");
        Files.createDirectories(worldFolder.resolve("melrefen"));
        Files.writeString(file(saver), "{\"unlockedAbilities\":[\"shield\"],\"equippedQ\":\"shield\"}");
        game.join(saver, true);
        assertEquals(List.of("shield"), ClientSkillDataCache.unlockedAbilities);
        assertEquals("shield", ClientSkillDataCache.equippedQ);
        game.run("melrefen unlock Saver dash");
        game.leave(saver);
        assertTrue(Files.readString(file(saver)).contains("dash"));
        Files.delete(file(saver));
        SkillDataManager.save(saver);
        assertFalse(Files.exists(file(saver)));

        class_3222 stayer = game.join(game.player("Stayer"), false);
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(game.server);
        assertTrue(Files.exists(file(stayer)));

        class_3222 fresh = game.player("Fresh");
        Files.writeString(file(fresh), "");
        game.join(fresh, true);
        assertEquals(List.of(), ClientSkillDataCache.unlockedAbilities);

        class_3222 truncated = game.player("Truncated");
        Files.writeString(file(truncated), "{\"unlockedAbilities\":[\"dash\"");
        game.join(truncated, true);
        assertEquals(List.of(), ClientSkillDataCache.unlockedAbilities);
    }

    private Path file(class_3222 player) {
        // Each player's file is named by UUID, as <uuid>.json under worldFolder/melrefen.
        return worldFolder.resolve("melrefen").resolve(player.method_5667() + ".json");
    }

    /**
     * A console unlock returns 1 and syncs. A repeat returns normally with an "already has"
     * message, and an unknown id returns 0 with the list of valid ids. A level-0 source is refused
     * with CommandSyntaxException and nothing changes. The ability argument suggests every
     * registered id.
     */
    @Test
    void unlockCommandUnlocksSyncsAndReportsOnlyForOperators() throws Exception {
        Game game = new Game(worldFolder);
        game.join(game.player("Cmd"), true);
        assertEquals(1, game.server.dispatcher.execute("melrefen unlock Cmd dash", game.console));
        assertEquals(List.of("dash"), ClientSkillDataCache.unlockedAbilities);
        game.run("melrefen unlock Cmd dash");
        assertEquals(0, game.server.dispatcher.execute("melrefen unlock Cmd fly", game.console));
        assertEquals(List.of("Unlocked dash for Cmd", "Cmd already has dash",
                "error: Unknown ability: fly (valid: dash, shield, shockwave, heal_pulse, blink_strike, speed_surge)"),
                game.console.messages);
        assertThrows(CommandSyntaxException.class,
                () -> game.server.dispatcher.execute("melrefen unlock Cmd shield", new class_2168(game.server, "Cmd", 0)));
        assertEquals(List.of("dash"), ClientSkillDataCache.unlockedAbilities);
        assertEquals(AbilityRegistry.allIds(), game.server.dispatcher.suggest("melrefen unlock Cmd ", game.console));
    }

    /**
     * Use on a class_1937 built with true returns class_1269.field_5812 and grants nothing. On the
     * game world, one locked ability is granted, a chat line names it and the block is removed.
     * Once everything is unlocked, the block stays and an action-bar message is shown instead.
     */
    @Test
    void totemGrantsOneLockedAbilityAndIsUsedUpUntilAllAreUnlocked() {
        Game game = new Game(worldFolder);
        class_3222 player = game.join(game.player("Totem"), true);
        class_2338 pos = new class_2338(0, 64, 0);
        class_3965 hit = new class_3965(pos);
        game.world.setBlock(pos, MelreFenMod.SKILL_TOTEM);
        assertEquals(class_1269.field_5812, game.world.getBlockState(pos).onUse(new class_1937(true), player, hit));
        assertEquals(List.of(), ClientSkillDataCache.unlockedAbilities);

        game.world.getBlockState(pos).onUse(game.world, player, hit);
        assertEquals(1, ClientSkillDataCache.unlockedAbilities.size());
        String name = class_2561.method_43471("melrefen.ability." + ClientSkillDataCache.unlockedAbilities.get(0) + ".name")
                .getString();
        assertEquals("chat: " + name + " unlocked!", last(player.messages));
        assertNull(game.world.getBlockState(pos));

        SkillDataManager.get(player).unlockedAbilities.addAll(AbilityRegistry.allIds());
        game.world.setBlock(pos, MelreFenMod.SKILL_TOTEM);
        game.world.getBlockState(pos).onUse(game.world, player, hit);
        assertEquals("action bar: You have already unlocked every ability", last(player.messages));
        assertNotNull(game.world.getBlockState(pos));
    }

    /**
     * Three ticks log nothing; the fourth tick logs exactly 12 entries.
     */
    @Test
    void totemBeamShowsOnEveryFourthTickOnly() {
        Game game = new Game(worldFolder);
        game.world.setBlock(new class_2338(0, 64, 0), MelreFenMod.SKILL_TOTEM);
        for (int tick = 1; tick < 4; tick++) {
            game.world.tick();
        }
        assertEquals(List.of(), game.world.log);
        game.world.tick();
        assertEquals(12, game.world.log.size());
    }

    /**
     * Button 0 selects the row, and buttons 2 and 3 equip it to Q and C. Equipping dash to C
     * clears Q, and an equip packet for a locked ability leaves the slot unchanged.
     */
    @Test
    void equipFromTheMenuKeepsQAndCExclusiveAndRefusesLockedAbilities() throws Exception {
        Game game = new Game(worldFolder);
        PlayerSkillData data = SkillDataManager.get(game.join(game.player("Equip"), true));
        game.run("melrefen unlock Equip dash");
        game.press(MelreFenModClient.OPEN_MENU_KEY);
        game.click(0);
        game.click(2);
        assertEquals("dash", data.equippedQ);
        game.click(0);
        game.click(3);
        assertEquals("dash", data.equippedC);
        assertNull(data.equippedQ);
        ClientPlayNetworking.send(new EquipAbilityPacket("Q", "shield"));
        assertNull(data.equippedQ);
    }

    /**
     * With dash on Q, the first press sets z velocity to 1.6 and records 120 in cooldownReadyAt. A
     * second press during the cooldown leaves velocity at 0. Pressing C with its slot empty adds
     * no cooldown entry.
     */
    @Test
    void aSlotKeyFiresItsAbilityOnceUntilTheCooldownEndsAndAnEmptySlotDoesNothing() throws Exception {
        Game game = new Game(worldFolder);
        class_3222 player = game.join(game.player("User"), true);
        game.run("melrefen unlock User dash");
        ClientPlayNetworking.send(new EquipAbilityPacket("Q", "dash"));
        MelreFenModClient.ABILITY_Q_KEY.bind(16);
        MelreFenModClient.ABILITY_C_KEY.bind(67);
        game.press(MelreFenModClient.ABILITY_Q_KEY);
        assertEquals(1.6, player.method_18798().field_1350, 1e-9);
        assertEquals(120L, SkillDataManager.get(player).cooldownReadyAt.get("dash"));
        assertTrue(game.hud().lines.stream().anyMatch(line -> line.endsWith("#FFAA55FF")));

        player.method_18799(new class_243(0, 0, 0));
        game.press(MelreFenModClient.ABILITY_Q_KEY);
        game.press(MelreFenModClient.ABILITY_C_KEY);
        assertEquals(0, player.method_18798().field_1350);
        assertEquals(Set.of("dash"), SkillDataManager.get(player).cooldownReadyAt.keySet());
    }

    /**
     * With 90 as the first float argument of method_48105, dash gives x -1.6, y 0.15 and z 0. In
     * the previous test the player, left at 0, gets z +1.6.
     */
    @Test
    void dashPushesAlongTheLookWithSomeLift() {
        Game game = new Game(worldFolder);
        class_3222 player = game.join(game.player("Dasher"), false);
        player.method_48105(game.world, 0, 0, 0, Set.of(), 90, 0, false);
        AbilityRegistry.get("dash").execute(player);
        assertEquals(-1.6, player.method_18798().field_1352, 1e-9);
        assertEquals(0.15, player.method_18798().field_1351, 1e-9);
        assertEquals(0, player.method_18798().field_1350, 1e-9);
    }

    /**
     * The expected order of effects follows the order the abilities run in: shield, then
     * heal_pulse, then speed_surge, which gives two effects.
     */
    @Test
    void shieldHealPulseAndSpeedSurgeGiveTheirEffects() {
        Game game = new Game(worldFolder);
        class_3222 player = game.join(game.player("Buffed"), false);
        for (String id : List.of("shield", "heal_pulse", "speed_surge")) {
            AbilityRegistry.get(id).execute(player);
        }
        assertEquals("[resistance 2 for 100 ticks, regeneration 2 for 60 ticks, speed 3 for 160 ticks, "
                + "jump_boost 2 for 160 ticks]", player.effects.values().toString());
    }

    /**
     * A mob 3 blocks away along x loses 4 of its 20 health and is pushed to x -1.2 with y 0.4. A
     * mob 9 blocks away is untouched, so the range lies between 3 and 9.
     */
    @Test
    void shockwaveHurtsAndPushesAwayOnlyWhatIsInRange() {
        Game game = new Game(worldFolder);
        class_3222 player = game.join(game.player("Shocker"), false);
        class_1309 near = mob(game, -3, 0);
        class_1309 far = mob(game, 9, 0);
        AbilityRegistry.get("shockwave").execute(player);
        assertEquals(16, near.health);
        assertEquals(-1.2, near.method_18798().field_1352, 1e-9);
        assertEquals(0.4, near.method_18798().field_1351, 1e-9);
        assertEquals(20, far.health);
        assertEquals(0, far.method_18798().field_1352);
    }

    /**
     * With mobs at z 3, z 6 and x 2, the player lands at z 4.5, 1.5 past the nearest mob, and only
     * that mob loses 6 health. From z 10 nothing is ahead, so the player stays put and sees the
     * "No target in sight" message.
     */
    @Test
    void blinkStrikeLandsBehindTheNearestTargetInSightOrSaysThereIsNone() {
        Game game = new Game(worldFolder);
        class_3222 player = game.join(game.player("Blinker"), false);
        class_1309 nearest = mob(game, 0, 3);
        class_1309 further = mob(game, 0, 6);
        class_1309 aside = mob(game, 2, 0);
        AbilityRegistry.get("blink_strike").execute(player);
        assertEquals(4.5, player.method_23321(), 1e-9);
        assertEquals(0, player.method_23317(), 1e-9);
        assertEquals(List.of(14f, 20f, 20f), List.of(nearest.health, further.health, aside.health));

        player.method_48105(game.world, 0, 0, 10, Set.of(), 0, 0, false);
        AbilityRegistry.get("blink_strike").execute(player);
        assertEquals("action bar: No target in sight", last(player.messages));
        assertEquals(10, player.method_23321());
    }

    /**
     * Dash stays after button 1 is clicked twice; a third click on 1 followed by a click on 0
     * deletes it. Deleting also clears the Q slot and the dash cooldown and syncs the remaining
     * list.
     */
    @Test
    void deleteFromTheMenuNeedsAYesAndClearsTheSlotAndCooldown() throws Exception {
        Game game = new Game(worldFolder);
        PlayerSkillData data = SkillDataManager.get(game.join(game.player("Deleter"), true));
        game.run("melrefen unlock Deleter dash");
        game.run("melrefen unlock Deleter shield");
        ClientPlayNetworking.send(new EquipAbilityPacket("Q", "dash"));
        data.startCooldown("dash", 0, 120);
        game.press(MelreFenModClient.OPEN_MENU_KEY);
        game.click(1);
        game.click(1);
        assertTrue(data.hasUnlocked("dash"));
        game.click(1);
        game.click(0);
        assertEquals(Set.of("shield"), data.unlockedAbilities);
        assertNull(data.equippedQ);
        assertEquals(Set.of(), data.cooldownReadyAt.keySet());
        assertEquals(List.of("shield"), ClientSkillDataCache.unlockedAbilities);

        // A marker list is put in the cache. The delete for an ability that is no longer unlocked
        // leaves it in place, so no sync reaches the client.
        ClientSkillDataCache.unlockedAbilities = new ArrayList<>(List.of("not synced"));
        ClientPlayNetworking.send(new DeleteAbilityPacket("dash"));
        assertEquals(List.of("not synced"), ClientSkillDataCache.unlockedAbilities);
    }

    /**
     * Mobs sit at y 0 and are added to world.entities, where the shockwave and blink tests expect
     * abilities to find them.
     */
    private static class_1309 mob(Game game, double x, double z) {
        class_1309 mob = new class_1309(UUID.randomUUID(), "mob");
        mob.method_48105(game.world, x, 0, z, Set.of(), 0, 0, false);
        game.world.entities.add(mob);
        return mob;
    }

    static String last(List<String> lines) {
        // Throws IndexOutOfBoundsException on an empty list, which fails the calling test.
        return lines.get(lines.size() - 1);
    }
}
