package net.melrefen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Loads and saves {@link PlayerSkillData} to one tiny JSON file per player.
 *
 * <p>File location: {@code melrefen/<uuid>.json} under the world save path.
 *
 * <p>We keep a cache of loaded data in memory while a player is online, so that game logic
 * (which reads skill data constantly) doesn't hit the disk. Data is written to disk when
 * the player leaves or when the server stops.
 */
public final class SkillDataManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Cache of data for all currently-online players. Cleared on disconnect. */
    private static final Map<UUID, PlayerSkillData> CACHE = new HashMap<>();

    private SkillDataManager() {}

    // === Public API ===

    /**
     * Returns the skill data for a player, loading it from disk into the cache if it isn't
     * cached yet (which happens when they join). Always returns a non-null object.
     */
    public static PlayerSkillData get(class_3222 player) {
        // The loader runs only on a cache miss. After a save has removed the entry, the next call
        // reloads the player from disk rather than creating a blank record.
        return CACHE.computeIfAbsent(player.method_5667(), id -> load(player.method_51469().method_8503(), id));
    }

    /** Saves a player's data to disk and removes it from the in-memory cache. */
    public static void save(class_3222 player) {
        // The entry is removed before writing, so a failed write drops the in-memory copy and only
        // the error log remains.
        PlayerSkillData data = CACHE.remove(player.method_5667());
        if (data == null) {
            // A second save for the same player, such as a disconnect followed by a stop, lands
            // here and does not write again.
            return; // never loaded, nothing to save
        }
        Path file = dataFile(player.method_51469().method_8503(), player.method_5667());
        try {
            // The melrefen folder does not exist on a fresh world, and the writer would fail
            // without it.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                // The whole file is replaced with the current state; nothing from the earlier file
                // is merged in.
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            MelreFenMod.LOGGER.error("Could not save skill data for {}", player.method_5667(), e);
        }
    }

    /**
     * Saves every online player's data to disk and clears the cache. Called when the
     * server stops.
     */
    public static void saveAll(MinecraftServer server) {
        // Each save removes that player's cache entry, so the cache is never changed while this
        // list is being walked.
        for (class_3222 player : server.method_3760().method_14571()) {
            save(player);
        }
        // This also drops cached data for anyone not in the online list, and that data is not
        // written.
        CACHE.clear();
    }

    // === Internals ===

    private static PlayerSkillData load(MinecraftServer server, UUID uuid) {
        Path file = dataFile(server, uuid);
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                // An empty file makes Gson return null, which falls through to a fresh record.
                // Fields missing from the JSON keep the defaults set in PlayerSkillData.
                PlayerSkillData data = GSON.fromJson(reader, PlayerSkillData.class);
                if (data != null) {
                    return data;
                }
            } catch (IOException | JsonParseException e) {
                // After a read or parse error the player starts fresh, and their next save
                // overwrites the unreadable file.
                MelreFenMod.LOGGER.error("Could not load skill data for {}", uuid, e);
            }
        }
        // No file, empty file, read or parse error - start fresh.
        return new PlayerSkillData();
    }

    private static Path dataFile(MinecraftServer server, UUID uuid) {
        // The folder name is fixed and separate from MOD_ID, so renaming MOD_ID does not move
        // existing save files.
        return server.method_27050(class_5218.field_24188).resolve("melrefen").resolve(uuid + ".json");
    }
}
