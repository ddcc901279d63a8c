// Stand-in for Fabric API's ServerPlayNetworking: in-process delivery between the server and the attached client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    /** Told of every payload sent to a player, before it reaches that player's client (if one is attached). */
    public static BiConsumer<class_3222, class_8710> sentListener = (player, payload) -> {};

    private ServerPlayNetworking() {}

    /** Returns false, keeping the old handler, when a handler is already registered for this type. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        PayloadTypeRegistry.playS2C().checkRegistered(payload);
        sentListener.accept(player, payload);
        // Hands the payload straight to the client in this process, where Fabric sends it over the
        // connection.
        ClientPlayNetworking.deliver(player, payload);
    }

    /** Hands a payload that the player's client sent to the receiver registered for its type; false if there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean receive(class_3222 player, T payload) {
        PayloadTypeRegistry.playC2S().checkRegistered(payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler == null) return false;
        handler.receive(payload, new Context(player.method_5682(), player));
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {}
}
