// Stand-in for Fabric API's ClientPlayNetworking: the client's connection to the server, as one player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    /** The server's player that this client plays as; set by the host when that player joins. */
    public static class_3222 connectedAs;

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id,
                                                                    PlayPayloadHandler<T> handler) {
        // A later handler replaces an earlier one, where Fabric keeps the first and returns false.
        RECEIVERS.put(id, handler);
    }

    public static void send(class_8710 payload) {
        // Delivers at once on the calling thread instead of over a connection.
        ServerPlayNetworking.receive(connectedAs, PayloadTypeRegistry.playC2S().transfer(payload));
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        System.out.println("[client] " + payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(payload, new Context(class_310.method_1551()));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
