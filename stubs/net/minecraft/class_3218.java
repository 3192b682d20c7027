// Stand-in for Minecraft's ServerWorld (class_3218): the server's world with its entities and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    public final List<class_1309> entities = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    /**
     * Returns count; Minecraft returns how many players the particles were sent to.
     */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double deltaX,
                            double deltaY, double deltaZ, double speed) {
        show(String.format("%d %s particles at (%.2f, %.2f, %.2f)", count, particle, x, y, z));
        return count;
    }

    public <T extends class_1309> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1309 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
