// Stand-in for Minecraft's ServerPlayerEntity (class_3222); offline-mode UUID from the name, as the game gives.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 extends class_1657 {
    private final class_3218 world;
    public final class_3244 field_13987 = new class_3244(this);
    public final int permissionLevel;

    public class_3222(class_3218 world, String name, int permissionLevel) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.world = world;
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() {
        return world;
    }
}
