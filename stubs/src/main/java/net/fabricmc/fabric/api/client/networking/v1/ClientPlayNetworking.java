// Stand-in for Fabric API's ClientPlayNetworking: in-process delivery between the attached client and the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static class_310 client;
    private static MinecraftServer server;
    private static UUID playerId;

    private ClientPlayNetworking() {}

    /** Returns false, keeping the old handler, when a handler is already registered for this type. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sends a payload to the server, which handles it as coming from the player this client plays as. */
    public static void send(class_8710 payload) {
        class_3222 player = client == null ? null : server.method_3760().method_14602(playerId);
        if (player == null) throw new IllegalStateException("Cannot send payloads when not in game");
        ServerPlayNetworking.receive(player, payload);
    }

    /** Attaches the client that plays as the given server player (by its UUID, so it survives respawns). */
    public static void attach(class_310 client, class_3222 player) {
        ClientPlayNetworking.client = client;
        ClientPlayNetworking.server = player.method_5682();
        ClientPlayNetworking.playerId = player.method_5667();
    }

    public static void detach() {
        client = null;
        server = null;
        playerId = null;
    }

    /** Hands a payload the server sent to this player to the receiver registered for its type, if this client plays as that player. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean deliver(class_3222 player, T payload) {
        if (client == null || !player.method_5667().equals(playerId)) return false;
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler == null) return false;
        handler.receive(payload, new Context(client));
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {}
}
