// Stand-in for Fabric API's BiomeModifications: a placed feature whose data files are missing fails,
// as the game fails to load such a world.
package net.fabricmc.fabric.api.biome.v1;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
    public static final List<Feature> FEATURES = new ArrayList<>();

    public static void addFeature(Predicate<class_5321<?>> selector, class_2893.class_2895 step,
                                  class_5321<class_6796> key) {
        // Reads and checks both JSON files at once, where Fabric applies the feature only later,
        // when biomes load.
        String[] configured = read("placed_feature", key.value()).get("feature").getAsString().split(":");
        read("configured_feature", class_2960.method_60655(configured[0], configured[1]));
        FEATURES.add(new Feature(selector, step, key));
    }

    private static JsonObject read(String kind, class_2960 id) {
        String file = "data/" + id.namespace() + "/worldgen/" + kind + "/" + id.path() + ".json";
        InputStream in = BiomeModifications.class.getClassLoader().getResourceAsStream(file);
        if (in == null) {
            throw new IllegalStateException("The world cannot load: " + file + " is missing");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public record Feature(Predicate<class_5321<?>> selector, class_2893.class_2895 step, class_5321<class_6796> key) {
    }
}
