// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (class_2743).
package net.minecraft;

public record class_2743(String entity, class_243 velocity) {
    public class_2743(class_1309 entity) {
        this(entity.method_5477().getString(), entity.method_18798());
    }
}
