// Stand-in for Fabric API's ServerPlayNetworking: payloads reach the client only for the client's own player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id,
                                                                    PlayPayloadHandler<T> handler) {
        // Replaces any earlier handler for the id, where Fabric keeps it and returns false.
        RECEIVERS.put(id, handler);
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
        if (player == ClientPlayNetworking.connectedAs) {
            ClientPlayNetworking.receive(received);
        } else {
            System.out.println("[to " + player.method_5477().getString() + "] " + received);
        }
    }

    /** A payload arriving from the client connected as player. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        System.out.println("[server, from " + player.method_5477().getString() + "] " + payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            // The handler runs at once on the sender's thread, where Fabric runs it on the server
            // thread.
            handler.receive(payload, new Context(player));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
        public MinecraftServer server() {
            return player.method_51469().method_8503();
        }
    }
}
