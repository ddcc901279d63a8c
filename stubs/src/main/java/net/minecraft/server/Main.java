// Stand-in for Minecraft's dedicated server main: loads the mod as Fabric's loader does, runs one world and reads players' actions from the console.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class Main {
    public final MinecraftServer server;
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final PrintStream out;
    private final Path runDir;
    private final Map<String, class_1297> spawned = new LinkedHashMap<>();
    /** The in-process client of one player, when the start has the client option. */
    public class_310 client;

    public Main(Path runDir, PrintStream out) throws Exception {
        this.runDir = runDir;
        this.out = out;
        FabricLoader.getInstance().setGameDir(runDir);
        // As the game's bootstrap does: the vanilla blocks, items and entity types are registered before the mods start.
        for (Class<?> c : new Class<?>[] {class_2246.class, class_1802.class, class_1299.class}) Class.forName(c.getName(), true, c.getClassLoader());
        for (String name : entrypoints("main")) ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
        server = new MinecraftServer(runDir.resolve("world"));
        server.messageSink = (p, text) -> out.println("[" + p.method_5477().getString() + "] " + text.getString());
        server.screenSink = (p, f) -> out.println("[" + p.method_5477().getString() + "] opens " + p.field_7512.getClass().getSimpleName() + (f.method_5476() == null ? "" : " \"" + f.method_5476().getString() + "\""));
        ServerPlayNetworking.sentListener = (p, payload) -> out.println("[" + p.method_5477().getString() + "] payload " + payload.getClass().getSimpleName());
        load();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25419);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    /** Starts the client entrypoints and one client for the player NAME, joined to this server. */
    public void startClient(String name) throws Exception {
        FabricLoader.getInstance().setEnvironmentType(net.fabricmc.api.EnvType.CLIENT);
        client = new class_310(runDir.toFile());
        for (String entry : entrypoints("client")) ((net.fabricmc.api.ClientModInitializer) Class.forName(entry).getDeclaredConstructor().newInstance()).onInitializeClient();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687, name);
        client.field_1687.method_8649(client.field_1724);
        class_3222 p = join(name, q -> {
            client.field_1724.setUuid(q.method_5667());
            net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.attach(client, q);
        });
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, payload -> net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(payload), client);
        var serverSink = server.screenSink;
        server.screenSink = (player, factory) -> {
            serverSink.accept(player, factory);
            if (!player.method_5667().equals(client.field_1724.method_5667())) return;
            var provider = (class_3929.class_3930<class_1703, ?>) class_3929.getProvider(player.field_7512.getType());
            if (provider != null) client.method_1507(provider.create(player.field_7512, client.field_1724.method_31548(), factory.method_5476()));
        };
    }

    /** What the open screen shows: its class, its widgets numbered with their labels and the text it draws. */
    public String describeScreen() {
        class_437 screen = client.field_1755;
        if (screen == null) return "no screen";
        StringBuilder b = new StringBuilder("screen " + screen.getClass().getSimpleName());
        int i = 0;
        for (class_364 e : screen.method_25396())
            b.append("\n  [").append(i++).append("] ").append(e.getClass().getSimpleName()).append(e instanceof class_342 t ? " \"" + t.method_1882() + "\"" : e instanceof class_339 w ? " " + w.method_25369().getString() + (w.field_22763 && w.field_22764 ? "" : " (inactive)") : "");
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        for (String t : context.drawn) b.append("\n  | ").append(t);
        return b.toString();
    }

    private class_364 widget(int index) { return client.field_1755.method_25396().get(index); }

    /** Presses widget N of the open screen, as a click on its middle would. */
    public void press(int index) {
        class_364 e = widget(index);
        if (e instanceof class_339 w) e.method_25402(w.method_46426() + w.field_22758 / 2.0, w.method_46427() + w.field_22759 / 2.0, 0);
    }

    /** Types text into the text field N of the open screen. */
    public void typeInto(int index, String text) {
        if (widget(index) instanceof class_342 field) field.method_1852(text);
    }

    /** Presses the key binding with this translation key once, holds it down for one client tick that reads it, then lets it go. */
    public void key(String translationKey) {
        for (class_304 k : net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper.getKeyBindings()) if (k.method_1431().equals(translationKey)) k.press();
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        for (class_304 k : net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper.getKeyBindings()) k.release();
    }

    /** The text the HUD draws this frame. */
    public String hud() {
        class_332 context = new class_332();
        net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.invoker().onHudRender(context, client.method_60646());
        return String.join("\n", context.drawn);
    }

    /** The entrypoints of one kind named in fabric.mod.json on the class path. */
    public static java.util.List<String> entrypoints(String kind) throws Exception {
        java.util.List<String> names = new java.util.ArrayList<>();
        var urls = Main.class.getClassLoader().getResources("fabric.mod.json");
        while (urls.hasMoreElements()) {
            try (var in = urls.nextElement().openStream()) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject eps = json.getAsJsonObject("entrypoints");
                if (eps != null && eps.has(kind)) for (JsonElement e : eps.getAsJsonArray(kind)) names.add(e.getAsString());
            }
        }
        return names;
    }

    public class_3222 player(String name) {
        class_3222 p = server.method_3760().method_14566(name);
        if (p == null) throw new IllegalArgumentException("No player " + name);
        return p;
    }

    public class_3222 join(String name) {
        return join(name, q -> {});
    }

    /** A player joins; the connection (a client, if one plays as them) is made before the join event, as the game's login does. */
    public class_3222 join(String name, java.util.function.Consumer<class_3222> connect) {
        class_3218 world = server.method_30002();
        class_3222 p = new class_3222(server, world, name);
        p.method_5808(0.5, 64, 0.5, 0, 0);
        server.method_3760().method_14571().add(p);
        world.method_8649(p);
        connect.accept(p);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(p.field_13987, payload -> ServerPlayNetworking.send(p, payload), server);
        return p;
    }

    public void leave(String name) {
        class_3222 p = player(name);
        server.method_3760().method_14571().remove(p);
        server.method_30002().removeEntity(p);
    }

    /** Runs a command as a player (null: as the console, op level 4). */
    public int command(class_3222 p, String line) {
        String cmd = line.startsWith("/") ? line.substring(1) : line;
        class_2168 source = new class_2168(server, server.method_30002(), p, p == null ? 4 : server.getOpLevel(p),
                t -> out.println("[" + (p == null ? "Server" : p.method_5477().getString()) + "] " + t.getString()));
        try {
            return dispatcher.execute(cmd, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickWorlds();
            for (class_3222 p : server.method_3760().method_14571()) p.method_7357().update();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            if (client != null) {
                if (client.field_1755 != null) client.field_1755.method_25393();
                net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
        }
    }

    /** The client's own player when P is it, holding and sneaking as the server syncs it, so the client's side of a use runs first; else null. */
    private class_746 clientPlayer(class_3222 p) {
        if (client == null || !p.method_5667().equals(client.field_1724.method_5667())) return null;
        class_746 c = client.field_1724;
        c.method_31548().field_7545 = p.method_31548().field_7545;
        c.method_6122(class_1268.field_5808, p.method_6047().method_7972());
        c.method_6122(class_1268.field_5810, p.method_6079().method_7972());
        c.setSneaking(p.method_5715());
        return c;
    }

    public void useBlock(class_3222 p, class_2338 pos) {
        class_3218 world = p.method_51469();
        class_3965 hit = new class_3965(pos.method_46558(), class_2350.field_11036, pos, false);
        class_746 c = clientPlayer(p);
        if (c != null) { client.field_1687.method_8501(pos, world.method_8320(pos)); UseBlockCallback.EVENT.invoker().interact(c, client.field_1687, class_1268.field_5808, hit); }
        class_1269 r = UseBlockCallback.EVENT.invoker().interact(p, world, class_1268.field_5808, hit);
        if (r != class_1269.field_5811) return;
        class_2680 state = world.method_8320(pos);
        if (!p.method_5715() || p.method_6047().method_7960() && p.method_6079().method_7960()) {
            class_9062 withItem = state.method_26204().useWithItem(p.method_6047(), state, world, pos, p, class_1268.field_5808, hit);
            if (withItem == class_9062.field_47728 || withItem == class_9062.field_47729 || withItem == class_9062.field_47730) return;
            if (withItem == class_9062.field_47731) { class_1269 used = state.method_26204().use(state, world, pos, p, hit); if (used == class_1269.field_5812 || used == class_1269.field_21466) return; }
        }
        if (!p.method_6047().method_7960()) p.method_6047().method_7909().method_7884(new class_1838(p, class_1268.field_5808, hit));
    }

    public void useItem(class_3222 p) {
        class_3218 world = p.method_51469();
        class_746 c = clientPlayer(p);
        if (c != null && UseItemCallback.EVENT.invoker().interact(c, client.field_1687, class_1268.field_5808).method_5467() == class_1269.field_5811)
            c.method_6047().method_7909().method_7836(client.field_1687, c, class_1268.field_5808);
        for (class_1268 hand : class_1268.values()) {
            class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(p, world, hand);
            if (r.method_5467() != class_1269.field_5811) break;
            class_1799 stack = p.method_5998(hand);
            if (stack.method_7960()) continue;
            class_1271<class_1799> used = stack.method_7909().method_7836(world, p, hand);
            p.method_6122(hand, used.method_5466());
            if (used.method_5467() != class_1269.field_5811) break;
        }
        // A guard (a blocking use) is kept up, as a held right-click does; other uses are finished at once.
        if (p.method_6115() && p.method_6030().method_7909().method_7853(p.method_6030()) != class_1839.field_8949) p.finishUsingActiveItem();
    }

    /** Holds right-click with the held item for N ticks, then lets go: the item's onStoppedUsing on the client's side and the server's. */
    public void charge(class_3222 p, int n) {
        class_1799 stack = p.method_6047();
        useItem(p);
        tick(n);
        class_746 c = clientPlayer(p);
        if (c != null) c.method_6047().method_7909().method_7840(c.method_6047(), client.field_1687, c, c.method_6047().method_7909().method_7881(c.method_6047(), c) - n);
        stack.method_7909().method_7840(stack, p.method_51469(), p, stack.method_7909().method_7881(stack, p) - n);
    }

    public void useEntity(class_3222 p, class_1297 target) {
        class_1269 r = UseEntityCallback.EVENT.invoker().interact(p, p.method_51469(), class_1268.field_5808, target, null);
        if (r != class_1269.field_5811) return;
        class_1269 i = target.method_5688(p, class_1268.field_5808);
        if (i != class_1269.field_5812 && i != class_1269.field_21466 && target instanceof class_1309 living) p.method_6047().method_7909().method_7847(p.method_6047(), p, living, class_1268.field_5808);
    }

    public void attack(class_3222 p, class_1297 target) {
        class_1269 r = AttackEntityCallback.EVENT.invoker().interact(p, p.method_51469(), class_1268.field_5808, target, null);
        if (r != class_1269.field_5811) return;
        target.method_5643(p.method_48923().method_48802(p), (float) Math.max(1.0, p.method_45325(class_5134.field_23721)));
        if (target instanceof class_3222 victim && victim.isDeadFlag()) {
            victim.revive();
            class_2338 spawn = victim.method_26280() != null ? victim.method_26280() : server.method_30002().method_43126();
            victim.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0, 0);
            ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(victim, victim, false);
        }
    }

    public void hitBlock(class_3222 p, class_2338 pos) {
        AttackBlockCallback.EVENT.invoker().interact(p, p.method_51469(), class_1268.field_5808, pos, class_2350.field_11036);
    }

    public void breakBlock(class_3222 p, class_2338 pos) {
        class_3218 world = p.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 be = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, p, pos, state, be)) {
            out.println("[" + p.method_5477().getString() + "] break refused");
            return;
        }
        state.method_26204().method_9576(world, pos, state, p);
        world.method_8651(pos, !p.method_7337(), p);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, p, pos, state, be);
    }

    /** Carries the stack of slot FROM of the open screen handler onto slot TO, as picking it up and putting it down with the mouse does. */
    public void drag(class_3222 p, int from, int to) {
        class_1735 a = p.field_7512.method_7611(from), b = p.field_7512.method_7611(to);
        class_1799 s = a.method_7677(), t = b.method_7677();
        if (s.method_7960() || !a.method_7674(p) || !b.method_7680(s) || !(t.method_7960() || class_1799.method_31577(t, s))) return;
        int n = Math.min(s.method_7947(), Math.min(b.method_7675(), s.method_7914()) - t.method_7947());
        if (n <= 0) return;
        class_1799 moved = a.method_7671(n);
        a.method_7667(p, moved);
        if (t.method_7960()) b.method_53512(moved); else { t.method_7933(n); b.method_7668(); }
    }

    public void place(class_3222 p, class_2338 pos) {
        class_1799 stack = p.method_6047();
        if (!(stack.method_7909() instanceof class_1747 item)) { out.println("[" + p.method_5477().getString() + "] holds no block"); return; }
        class_3218 world = p.method_51469();
        class_3965 hit = new class_3965(pos.method_46558(), class_2350.field_11036, pos.method_10074(), false);
        class_1269 r = UseBlockCallback.EVENT.invoker().interact(p, world, class_1268.field_5808, hit);
        if (r != class_1269.field_5811) return;
        class_2680 state = item.method_7711().method_9605(new class_1750(p, class_1268.field_5808, stack, hit));
        if (state == null) return;
        world.method_8501(pos, state);
        item.method_7711().method_9567(world, pos, state, p, stack);
        if (!p.method_7337()) stack.method_7934(1);
    }

    public void chat(class_3222 p, String text) {
        if (ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(new class_7471(text), p, null))
            server.method_3760().method_43514(class_2561.method_43470("<" + p.method_5477().getString() + "> " + text), false);
    }

    /** Saves each persistent state of the world through its own writeNbt. */
    public void save() throws Exception {
        Path dir = runDir.resolve("world/data");
        Files.createDirectories(dir);
        for (Map.Entry<String, class_18> e : server.method_30002().method_17983().states().entrySet())
            Files.writeString(dir.resolve(e.getKey() + ".json"), NbtJson.write(e.getValue().method_75(new class_2487(), null)));
    }

    private void load() throws Exception {
        Path dir = runDir.resolve("world/data");
        if (!Files.isDirectory(dir)) return;
        try (var files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (name.endsWith(".json")) server.method_30002().method_17983().saved.put(name.substring(0, name.length() - 5), (class_2487) NbtJson.read(Files.readString(f)));
            }
        }
    }

    private static class_2338 pos(String[] w, int i) { return new class_2338(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2])); }

    private class_1297 entity(String ref) {
        if (spawned.containsKey(ref)) return spawned.get(ref);
        return player(ref);
    }

    /** Runs one console line; false when the server stops. */
    public boolean run(String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        if (w.length == 0 || w[0].isEmpty()) return true;
        switch (w[0]) {
            case "stop": save(); out.println("Saved and stopped"); return false;
            case "tick": tick(w.length > 1 ? Integer.parseInt(w[1]) : 1); return true;
            case "join": join(w[1]); out.println(w[1] + " joined the game"); return true;
            case "leave": leave(w[1]); out.println(w[1] + " left the game"); return true;
            case "op": server.setOpLevel(player(w[1]).method_5667(), w.length > 2 ? Integer.parseInt(w[2]) : 4); return true;
            case "setblock": server.method_30002().method_8501(pos(w, 1), class_7923.field_41175.method_10223(class_2960.method_60654(w[4])).method_9564()); return true;
            case "explode": {
                class_1297 cause = w.length > 5 ? entity(w[5]) : null;
                server.method_30002().method_8437(cause, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Float.parseFloat(w[4]), class_1937.class_7867.field_40891);
                return true;
            }
            case "health": { class_1297 e = entity(w[1]); out.println(w[1] + " health " + (e instanceof class_1309 l ? l.method_6032() : 0.0F) + (e.method_5809() ? " burning" : "")); return true; }
            case "state": out.println(server.method_30002().method_8320(pos(w, 1))); return true;
            case "block": out.println(class_7923.field_41175.method_10221(server.method_30002().method_8320(pos(w, 1)).method_26204())); return true;
            case "screen": out.println(client == null ? "no client" : describeScreen()); return true;
            case "press": press(Integer.parseInt(w[1])); return true;
            case "mouse": class_437.shiftDown = w.length > 4 && w[4].equals("shift"); class_437.altDown = w.length > 4 && w[4].equals("alt"); client.field_1755.method_25402(Double.parseDouble(w[1]), Double.parseDouble(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 0); class_437.shiftDown = false; class_437.altDown = false; return true;
            case "type": typeInto(Integer.parseInt(w[1]), line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : ""); return true;
            case "key": key(w[1]); return true;
            case "closescreen": client.method_1507(null); return true;
            case "hud": out.println(hud()); return true;
            case "spawn": {
                class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(w[2]));
                class_1297 e = type.method_5883(server.method_30002());
                e.method_5808(Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), 0, 0);
                server.method_30002().method_8649(e);
                spawned.put(w[1], e);
                return true;
            }
            default: break;
        }
        if (line.trim().startsWith("/")) { command(null, line.trim()); return true; }
        class_3222 p = player(w[0]);
        String rest = line.trim().substring(w[0].length()).trim();
        if (rest.startsWith("/")) { command(p, rest); return true; }
        switch (w[1]) {
            case "chat" -> chat(p, rest.substring(4).trim());
            case "sneak" -> p.setSneaking(!w[2].equals("off"));
            case "move" -> p.method_5808(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), p.method_36454(), p.method_36455());
            case "give" -> p.method_7270(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(w[2])), w.length > 3 ? Integer.parseInt(w[3]) : 1));
            case "hold" -> p.method_31548().field_7545 = Integer.parseInt(w[2]);
            case "sprint" -> p.method_5728(!w[2].equals("off"));
            case "use" -> useBlock(p, pos(w, 2));
            case "useitem" -> useItem(p);
            case "charge" -> charge(p, Integer.parseInt(w[2]));
            case "useentity" -> useEntity(p, entity(w[2]));
            case "hit" -> hitBlock(p, pos(w, 2));
            case "break" -> breakBlock(p, pos(w, 2));
            case "place" -> place(p, pos(w, 2));
            case "attack" -> attack(p, entity(w[2]));
            case "click" -> p.field_7512.method_7593(Integer.parseInt(w[2]), 0, w.length > 3 && w[3].equals("shift") ? class_1713.field_7794 : class_1713.field_7790, p);
            case "drag" -> drag(p, Integer.parseInt(w[2]), Integer.parseInt(w[3]));
            case "swap" -> { class_1799 main = p.method_6047(); p.method_6122(class_1268.field_5808, p.method_6079()); p.method_6122(class_1268.field_5810, main); }
            case "close" -> p.method_7346();
            case "effects" -> { for (class_1293 e : p.method_6026()) out.println("[" + w[0] + "] effect " + (e.method_5579() instanceof class_6880.class_6883<?> r ? r.id() : e.method_5579()) + " " + e.method_5578() + " " + e.method_5584()); }
            case "inventory" -> { for (int i = 0; i < p.method_31548().method_5439(); i++) if (!p.method_31548().method_5438(i).method_7960()) out.println("[" + w[0] + "] slot " + i + ": " + p.method_31548().method_5438(i)); }
            case "breakspeed" -> out.println("[" + w[0] + "] breaking speed " + p.method_7351(server.method_30002().method_8320(pos(w, 2))));
            case "bossbars" -> { for (net.minecraft.class_3213 bar : net.minecraft.class_3213.SHOWN) if (bar.describeFor(p) != null) out.println("[" + w[0] + "] bossbar " + bar.describeFor(p)); }
            default -> out.println("Unknown verb: " + w[1]);
        }
        return true;
    }

    /** The class path of this process, for the loader. */
    public static java.net.URL[] classPath() throws Exception {
        java.util.List<java.net.URL> urls = new java.util.ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) urls.add(Path.of(entry).toUri().toURL());
        return urls.toArray(new java.net.URL[0]);
    }

    public static void main(String[] args) throws Exception {
        if (!(Main.class.getClassLoader() instanceof net.fabricmc.loader.impl.launch.Knot)) {
            // As Fabric's loader does: the game and the mod are loaded again through the loader that applies the mixins.
            ClassLoader knot = net.fabricmc.loader.impl.launch.Knot.launch(classPath(), java.util.List.of(args).contains("--client"));
            knot.loadClass(Main.class.getName()).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        java.util.List<String> a = new java.util.ArrayList<>(java.util.List.of(args));
        String clientName = null;
        int option = a.indexOf("--client");
        if (option >= 0) { clientName = a.get(option + 1); a.subList(option, option + 2).clear(); }
        Main main = new Main(Path.of(a.isEmpty() ? "run" : a.get(0)), System.out);
        System.out.println("Server started");
        if (clientName != null) { main.startClient(clientName); System.out.println(clientName + " joined the game with a client"); }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!main.run(line)) break;
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
