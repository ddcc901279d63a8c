// Stand-in for Minecraft's server main: loads the mod as Fabric's loader does, runs one world on an in-process server and reads players' actions from the console.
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
    private boolean clientStopped;
    private final java.util.Set<Thread> threadsAtStart = Thread.getAllStackTraces().keySet();

    public Main(Path runDir, PrintStream out) throws Exception {
        this.runDir = runDir;
        this.out = out;
        FabricLoader.getInstance().setGameDir(runDir);
        // As the game's bootstrap does: the vanilla blocks, items and entity types are registered before the mods start.
        for (Class<?> c : new Class<?>[] {class_2246.class, class_1802.class, class_1299.class}) Class.forName(c.getName(), true, c.getClassLoader());
        language();
        for (String name : entrypoints("main")) ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
        // The server runs in this process, as a single-player game's integrated server does for its client.
        server = new class_1132(runDir.resolve("world"));
        server.messageSink = (p, text) -> out.println("[" + p.method_5477().getString() + "] " + text.getString());
        server.screenSink = (p, f) -> out.println("[" + p.method_5477().getString() + "] opens " + p.field_7512.getClass().getSimpleName() + (f.method_5476() == null ? "" : " \"" + f.method_5476().getString() + "\""));
        ServerPlayNetworking.sentListener = (p, payload) -> out.println("[" + p.method_5477().getString() + "] payload " + payload.getClass().getSimpleName());
        load();
        loadData(server.method_30002().method_30349());
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25419);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    /** Starts the client entrypoints and one client for the player NAME, joined to this server. */
    public void startClient(String name) throws Exception {
        FabricLoader.getInstance().setEnvironmentType(net.fabricmc.api.EnvType.CLIENT);
        client = new class_310(runDir.toFile());
        client.server = (class_1132) server;
        class_156.class_158.openedListener = url -> out.println("[" + name + "] opens link " + url);
        for (String entry : entrypoints("client")) ((net.fabricmc.api.ClientModInitializer) Class.forName(entry).getDeclaredConstructor().newInstance()).onInitializeClient();
        loadResources();
        client.field_1687 = new class_638(server.method_30002());
        client.field_1724 = new class_746(client.field_1687, name);
        client.field_1724.messageSink = t -> out.println("[" + name + "] " + t.getString());
        client.field_1687.method_8649(client.field_1724);
        class_3222 p = join(name, q -> {
            client.field_1724.setUuid(q.method_5667());
            net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.attach(client, q);
        });
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, payload -> net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(payload), client);
        var serverSink = server.screenSink;
        server.screenSink = (player, factory) -> {
            serverSink.accept(player, factory);
            if (client.field_1724 == null || !player.method_5667().equals(client.field_1724.method_5667())) return;
            // As the open-screen packet does: the client makes its own handler from the registered type (an extended type from the opening data, through its packet codec), opens the screen registered for it, then the server's handler syncs to it.
            class_1703 served = player.field_7512;
            class_1703 handler = served.getType() instanceof net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType<?, ?> type
                    ? openedOnClient(type, served.field_7763, client.field_1724.method_31548(), ((net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory<?>) factory).getScreenOpeningData(player))
                    : served.getType() == null ? null : served.getType().create(served.field_7763, client.field_1724.method_31548());
            if (handler == null) return;
            client.field_1724.field_7512 = handler;
            var provider = (class_3929.class_3930<class_1703, ?>) class_3929.getProvider(handler.getType());
            if (provider != null) client.method_1507(provider.create(handler, client.field_1724.method_31548(), factory.method_5476()));
            served.updateSyncHandler(handler);
        };
    }

    /** The client's handler of an extended type, made from the opening data written and read back through the type's packet codec. */
    @SuppressWarnings("unchecked")
    private static <D> class_1703 openedOnClient(net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType<?, D> type, int syncId, class_1661 inventory, Object data) {
        class_9129 buf = new class_9129();
        type.getPacketCodec().encode(buf, (D) data);
        return type.create(syncId, inventory, type.getPacketCodec().decode(buf));
    }

    /** What the open screen shows in a frame: its class, its widgets numbered with their labels as the frame leaves them and the text it draws. */
    public String describeScreen() {
        class_437 screen = client.field_1755;
        if (screen == null) return "no screen";
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        StringBuilder b = new StringBuilder("screen " + screen.getClass().getSimpleName());
        int i = 0;
        for (class_364 e : screen.method_25396())
            b.append("\n  [").append(i++).append("] ").append(e.getClass().getSimpleName()).append(e instanceof class_342 t ? " \"" + t.method_1882() + "\"" : e instanceof class_339 w ? " " + w.method_25369().getString() + (w.field_22763 && w.field_22764 ? "" : " (inactive)") : "");
        for (String t : context.drawn) b.append("\n  | ").append(t);
        for (class_2960 t : new java.util.LinkedHashSet<>(context.textures)) b.append("\n  texture ").append(t);
        return b.toString();
    }

    private class_364 widget(int index) { return client.field_1755.method_25396().get(index); }

    /** The player sees a frame of the open screen before a click, as the game draws them while it is open. */
    private void drawFrame() { client.field_1755.method_25394(new class_332(), 0, 0, 0); }

    /** Presses widget N of the open screen, as a click on its middle would. */
    public void press(int index) {
        drawFrame();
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

    /** Renders one frame: the world's render stages (camera at the player's eyes), then the HUD; returns the buffers the world stages drew (vertex count and extent) and the text the HUD draws. */
    public String hud() {
        StringBuilder b = new StringBuilder();
        class_286.DRAWN.clear();
        if (client.field_1724 != null) {
            class_243 eye = client.field_1724.method_33571();
            class_4184 camera = new class_4184() { @Override public class_243 method_19326() { return eye; } };
            net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext(camera, new class_4587() {}));
            for (class_9801 buffer : class_286.DRAWN) {
                org.joml.Vector3f min = new org.joml.Vector3f(Float.MAX_VALUE), max = new org.joml.Vector3f(-Float.MAX_VALUE);
                for (org.joml.Vector3f v : buffer.vertices) { min.min(v); max.max(v); }
                b.append(String.format(java.util.Locale.ROOT, "world: %d vertices, x %.1f to %.1f, z %.1f to %.1f\n", buffer.vertices.size(), min.x + eye.field_1352, max.x + eye.field_1352, min.z + eye.field_1350, max.z + eye.field_1350));
            }
            // Then each hand's held item, as the game's renderHand draws them: the swing in the main hand, both fully equipped.
            class_746 player = client.field_1724;
            float delta = client.method_60646().method_60637(true);
            class_759 hands = new class_759() {};
            for (class_1268 hand : class_1268.values()) {
                hands.drawn = null;
                hands.method_3228(player, delta, player.method_5695(delta), hand, hand == class_1268.field_5808 ? player.method_6055(delta) : 0.0F, player.method_5998(hand), 0.0F, new class_4587() {}, null, 0);
                String side = hand == class_1268.field_5808 ? "main" : "off";
                if (hands.drawn == null) { b.append("hand: ").append(side).append(" empty\n"); continue; }
                org.joml.Vector3f t = hands.drawn.getTranslation(new org.joml.Vector3f()), r = hands.drawn.getNormalizedRotation(new org.joml.Quaternionf()).getEulerAnglesXYZ(new org.joml.Vector3f());
                b.append(String.format(java.util.Locale.ROOT, "hand: %s %s translation %.2f %.2f %.2f rotation %.1f %.1f %.1f\n", side, player.method_5998(hand), t.x, t.y, t.z, Math.toDegrees(r.x), Math.toDegrees(r.y), Math.toDegrees(r.z)));
            }
        }
        class_332 context = new class_332();
        net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.invoker().onHudRender(context, client.method_60646());
        return b + String.join("\n", context.drawn);
    }

    /** The tooltip of the stack in the client player's inventory slot N (as the server holds it) as hovering it builds it (name, the item's lines, the lore, then ItemTooltipCallback), and the values of the item's model predicates. */
    public String tooltip(int slot) {
        class_1799 stack = server.method_3760().method_14602(client.field_1724.method_5667()).method_31548().method_5438(slot);
        java.util.List<class_2561> lines = new java.util.ArrayList<>(java.util.List.of(stack.method_7964()));
        class_1792.class_9635 context = new class_1792.class_9635() {};
        class_1836 type = new class_1836() {};
        stack.method_7909().method_7851(stack, context, lines, type);
        lines.addAll(stack.method_57825(class_9334.field_49632, class_9290.field_49340).comp_2400());
        // As advanced tooltips do, a worn stack shows what durability it has left.
        if (stack.method_7986()) lines.add(class_2561.method_43469("item.durability", stack.method_7936() - stack.method_7919(), stack.method_7936()));
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.invoker().getTooltip(stack, context, type, lines);
        StringBuilder b = new StringBuilder();
        for (class_2561 line : lines) b.append(b.length() == 0 ? "" : "\n").append("  | ").append(line.getString());
        for (Map.Entry<class_2960, class_6395> p : class_5272.providers(stack.method_7909()).entrySet())
            b.append("\n  predicate ").append(p.getKey()).append(" ").append(class_3532.method_15363(p.getValue().unclampedCall(stack, client.field_1687, client.field_1724, 0), 0.0F, 1.0F));
        return b.toString();
    }

    /** The renderers the client made when it loaded its resources, by kind and id. */
    public final Map<String, Object> renderers = new LinkedHashMap<>();

    /** As the game does when it loads resources: makes each renderer from its registered factory, and the GeckoLib items' renderers from their providers. */
    private void loadResources() throws Exception {
        for (class_1299<?> type : class_7923.field_41177) {
            class_5617<?> factory = net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.get(type);
            if (factory != null) renderers.put("entity " + class_7923.field_41177.method_10221(type), factory.create(new class_5617.class_5618() {}));
        }
        for (class_2591<?> type : class_7923.field_41181) {
            class_5614<?> factory = net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry.get(type);
            if (factory != null) renderers.put("block_entity " + class_7923.field_41181.method_10221(type), factory.create(new class_5614.class_5615() {}));
        }
        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            if (item instanceof software.bernie.geckolib.animatable.GeoItem geo) geo.createGeoRenderer(provider -> {
                Object itemRenderer = provider.getGeoItemRenderer(), armorRenderer = provider.getGeoArmorRenderer(null, new class_1799(item), null, null);
                if (itemRenderer != null) renderers.put("item " + id, itemRenderer);
                if (armorRenderer != null) renderers.put("armor " + id, armorRenderer);
            });
            if (net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry.INSTANCE.get(item) != null) renderers.putIfAbsent("item " + id, net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry.INSTANCE.get(item));
            if (net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer.get(item) != null) renderers.putIfAbsent("armor " + id, net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer.get(item));
        }
        // Player animations: each mod's assets/ID/player_animation/NAME.json, registered as ID:NAME with its length and looping.
        for (JsonObject mod : mods()) {
            String id = mod.get("id").getAsString();
            java.net.URL dir = Main.class.getClassLoader().getResource("assets/" + id + "/player_animation");
            if (dir == null) continue;
            try (var files = Files.list(Path.of(dir.toURI()))) {
                for (Path f : files.toList()) {
                    JsonObject emote = JsonParser.parseString(Files.readString(f)).getAsJsonObject().getAsJsonObject("emote");
                    dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry.register(class_2960.method_60655(id, f.getFileName().toString().replace(".json", "")),
                            new dev.kosmx.playerAnim.core.data.KeyframeAnimation(emote.get("endTick").getAsInt(), emote.get("isLoop").getAsBoolean()));
                }
            }
        }
    }

    /** One line per renderer: kind and id, the renderer's class and its GeckoLib model's class. */
    public String describeRenderers() {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : renderers.entrySet()) {
            Class<?> c = e.getValue().getClass();
            b.append(b.length() == 0 ? "" : "\n").append(e.getKey()).append(' ').append(c.isHidden() || c.isAnonymousClass() ? c.getInterfaces()[0].getSimpleName() : c.getSimpleName());
            if (e.getValue() instanceof software.bernie.geckolib.renderer.GeoRenderer<?> geo) b.append(' ').append(geo.getGeoModel().getClass().getSimpleName());
        }
        return b.toString();
    }

    /** Each fabric.mod.json on the class path. */
    private static java.util.List<JsonObject> mods() throws Exception {
        java.util.List<JsonObject> mods = new java.util.ArrayList<>();
        var urls = Main.class.getClassLoader().getResources("fabric.mod.json");
        while (urls.hasMoreElements()) try (var in = urls.nextElement().openStream()) { mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()); }
        return mods;
    }

    /** The entrypoints of one kind named in fabric.mod.json on the class path. */
    public static java.util.List<String> entrypoints(String kind) throws Exception {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (JsonObject json : mods()) {
            JsonObject eps = json.getAsJsonObject("entrypoints");
            if (eps != null && eps.has(kind)) for (JsonElement e : eps.getAsJsonArray(kind)) names.add(e.getAsString());
        }
        return names;
    }

    /** Reads each mod's en_us translations (assets/ID/lang/en_us.json), as the server's language holds them. */
    private static void language() throws Exception {
        for (JsonObject mod : mods()) {
            try (var in = Main.class.getClassLoader().getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                if (in != null) for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) class_5250.LANGUAGE.put(e.getKey(), e.getValue().getAsString());
            }
        }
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
        if (client != null && client.field_1724 != null && p.method_5667().equals(client.field_1724.method_5667())) { net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client); client.disconnect(); }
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
            if (client != null && !clientStopped) {
                syncClient();
                if (client.field_1755 != null) client.field_1755.method_25393();
                if (client.field_1724 != null) client.field_1724.method_5773();
                net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                client.lastTickNanos = System.nanoTime();
            }
        }
    }

    /** The client's own player when P is it (holding and sneaking as syncClient keeps it), so the client's side of a use runs first; else null. */
    private class_746 clientPlayer(class_3222 p) {
        return client == null || client.field_1724 == null || !p.method_5667().equals(client.field_1724.method_5667()) ? null : client.field_1724;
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
        if (!p.method_6047().method_7960() && !p.method_7357().method_7904(p.method_6047().method_7909())) p.method_6047().method_7909().method_7884(new class_1838(p, class_1268.field_5808, hit));
    }

    public void useItem(class_3222 p) {
        class_3218 world = p.method_51469();
        class_746 c = clientPlayer(p);
        // As the game's interaction managers do: after the callback, an item cooling down is not used.
        if (c != null && UseItemCallback.EVENT.invoker().interact(c, client.field_1687, class_1268.field_5808).method_5467() == class_1269.field_5811 && !c.method_7357().method_7904(c.method_6047().method_7909()))
            c.method_6047().method_7909().method_7836(client.field_1687, c, class_1268.field_5808);
        for (class_1268 hand : class_1268.values()) {
            class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(p, world, hand);
            if (r.method_5467() != class_1269.field_5811) break;
            class_1799 stack = p.method_5998(hand);
            if (stack.method_7960() || p.method_7357().method_7904(stack.method_7909())) continue;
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
        if (clientPlayer(p) != null) client.method_1536();
        class_1269 r = AttackEntityCallback.EVENT.invoker().interact(p, p.method_51469(), class_1268.field_5808, target, null);
        if (r == class_1269.field_5811) target.method_5643(p.method_48923().method_48802(p), (float) p.method_45325(class_5134.field_23721));
        if (r == class_1269.field_5811 && target instanceof class_3222 victim && victim.isDeadFlag()) {
            victim.revive();
            class_2338 spawn = victim.method_26280() != null ? victim.method_26280() : server.method_30002().method_43126();
            victim.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0, 0);
            ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(victim, victim, false);
        }
        // The hand swing follows, as the client's swing packet follows its attack.
        p.method_6104(class_1268.field_5808);
    }

    public void hitBlock(class_3222 p, class_2338 pos) {
        AttackBlockCallback.EVENT.invoker().interact(p, p.method_51469(), class_1268.field_5808, pos, class_2350.field_11036);
        p.method_6104(class_1268.field_5808);
    }

    public void breakBlock(class_3222 p, class_2338 pos) {
        class_3218 world = p.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 be = world.method_8321(pos);
        // As the game does, the break starts with the attack on the block; a result other than PASS stops it.
        if (AttackBlockCallback.EVENT.invoker().interact(p, world, class_1268.field_5808, pos, class_2350.field_11036) != class_1269.field_5811
                || !PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, p, pos, state, be)) {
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

    /** Saves the world's level data (its time) and chunk data (blocks and block entities), and each persistent state of the world through its own writeNbt. */
    public void save() throws Exception {
        Path dir = runDir.resolve("world/data");
        Files.createDirectories(dir);
        Files.writeString(runDir.resolve("world/level.json"), NbtJson.write(server.method_30002().writeLevel()));
        Files.writeString(runDir.resolve("world/chunks.json"), NbtJson.write(server.method_30002().writeChunks()));
        for (Map.Entry<String, class_18> e : server.method_30002().method_17983().states().entrySet())
            Files.writeString(dir.resolve(e.getKey() + ".json"), NbtJson.write(e.getValue().method_75(new class_2487(), null)));
    }

    private void load() throws Exception {
        Path level = runDir.resolve("world/level.json"), chunks = runDir.resolve("world/chunks.json");
        if (Files.exists(level)) server.method_30002().readLevel((class_2487) NbtJson.read(Files.readString(level)));
        if (Files.exists(chunks)) server.method_30002().readChunks((class_2487) NbtJson.read(Files.readString(chunks)));
        Path dir = runDir.resolve("world/data");
        if (!Files.isDirectory(dir)) return;
        try (var files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (name.endsWith(".json")) server.method_30002().method_17983().saved.put(name.substring(0, name.length() - 5), (class_2487) NbtJson.read(Files.readString(f)));
            }
        }
    }

    /** A configured feature of the data: a registered feature with the config its data gives. */
    public record ConfiguredFeature(class_3031<?> feature, class_3037 config) {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public boolean generate(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) { return feature.method_13151(new class_5821(world, generator, random, origin, config)); }
    }

    public static final class_5321<class_2378<ConfiguredFeature>> CONFIGURED_FEATURES = class_5321.ofRegistry(class_2960.method_60656("worldgen/configured_feature"));

    /** As the game loads its data packs: the block tags' listed blocks join their tags; the configured and placed features and the structures in the data of the class path go into the world's registries; each placed feature given to biomes must be among them. */
    @SuppressWarnings("unchecked")
    private static void loadData(class_5455 registries) throws Exception {
        Map<String, Map<class_2960, JsonObject>> data = dataFiles();
        // Block tags: the blocks each tags/block file lists join the tag of its id.
        for (Map.Entry<class_2960, JsonObject> e : data.getOrDefault("block", Map.of()).entrySet())
            for (JsonElement v : e.getValue().getAsJsonArray("values")) class_6862.<class_2248>method_40092(null, e.getKey()).add(class_7923.field_41175.method_10223(class_2960.method_60654(v.getAsString())));
        class_2378<ConfiguredFeature> configured = registries.method_30530(CONFIGURED_FEATURES);
        for (Map.Entry<class_2960, JsonObject> e : data.getOrDefault("configured_feature", Map.of()).entrySet()) {
            class_3031<?> feature = class_7923.field_41144.method_10223(class_2960.method_60654(e.getValue().get("type").getAsString()));
            if (feature == null) throw new IllegalStateException("Unknown feature type in " + e.getKey());
            configured.add(e.getKey(), new ConfiguredFeature(feature, feature.config(plain(e.getValue().get("config")))));
        }
        class_2378<class_6796> placed = registries.method_30530(class_7924.field_41245);
        for (Map.Entry<class_2960, JsonObject> e : data.getOrDefault("placed_feature", Map.of()).entrySet()) {
            class_2960 id = class_2960.method_60654(e.getValue().get("feature").getAsString());
            placed.add(e.getKey(), new class_6796(configured.method_40264(class_5321.method_29179(CONFIGURED_FEATURES, id)).orElseThrow(() -> new IllegalStateException("Unknown configured feature " + id + " in " + e.getKey()))));
        }
        class_2378<class_3195> structures = registries.method_30530(class_7924.field_41246);
        for (Map.Entry<class_2960, JsonObject> e : data.getOrDefault("structure", Map.of()).entrySet()) {
            class_7151<?> type = class_7923.field_41147.method_10223(class_2960.method_60654(e.getValue().get("type").getAsString()));
            if (type == null) throw new IllegalStateException("Unknown structure type in " + e.getKey());
            structures.add(e.getKey(), type.codec().decode((Map<String, Object>) plain(e.getValue())));
        }
        for (net.fabricmc.fabric.api.biome.v1.BiomeModifications.FeatureAddition a : net.fabricmc.fabric.api.biome.v1.BiomeModifications.featureAdditions())
            if (placed.method_40264(a.placedFeatureKey()).isEmpty()) throw new IllegalStateException("Missing placed feature " + a.placedFeatureKey().method_29177());
    }

    /** The JSON files data/NAMESPACE/worldgen/KIND/PATH.json and data/NAMESPACE/tags/KIND/PATH.json of the class path's folders and jars, by KIND and id NAMESPACE:PATH. */
    private static Map<String, Map<class_2960, JsonObject>> dataFiles() throws Exception {
        java.util.regex.Pattern name = java.util.regex.Pattern.compile("data/([^/]+)/(?:worldgen|tags)/([^/]+)/(.+)\\.json");
        Map<String, String> found = new LinkedHashMap<>();
        for (java.net.URL url : classPath()) {
            Path root = Path.of(url.toURI());
            if (Files.isDirectory(root.resolve("data"))) {
                try (var paths = Files.walk(root.resolve("data"))) {
                    for (Path f : (Iterable<Path>) paths::iterator) if (name.matcher(root.relativize(f).toString().replace('\\', '/')).matches()) found.put(root.relativize(f).toString().replace('\\', '/'), Files.readString(f));
                }
            } else if (Files.isRegularFile(root)) {
                try (var jar = new java.util.zip.ZipFile(root.toFile())) {
                    for (var entry : java.util.Collections.list(jar.entries())) if (name.matcher(entry.getName()).matches()) try (var in = jar.getInputStream(entry)) { found.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
                }
            }
        }
        Map<String, Map<class_2960, JsonObject>> files = new LinkedHashMap<>();
        for (Map.Entry<String, String> f : found.entrySet()) {
            var m = name.matcher(f.getKey());
            if (m.matches()) files.computeIfAbsent(m.group(2), k -> new LinkedHashMap<>()).put(class_2960.method_60655(m.group(1), m.group(3)), JsonParser.parseString(f.getValue()).getAsJsonObject());
        }
        return files;
    }

    /** A JSON value as plain maps, lists, strings, numbers and booleans, the form the codecs read. */
    private static Object plain(JsonElement json) { return json == null ? null : new com.google.gson.Gson().fromJson(json, Object.class); }

    /** As the game's /place feature does: the configured feature of that id generates at the position. */
    public String placeFeature(class_3218 world, class_2960 id, class_2338 pos) {
        ConfiguredFeature feature = world.method_30349().method_30530(CONFIGURED_FEATURES).method_10223(id);
        if (feature == null) return "Unknown feature " + id;
        if (!feature.generate(world, world.method_14178().method_12129(), world.method_8409(), pos)) return "Failed to place feature";
        return "Placed feature " + id + " at " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
    }

    /** As the game's /place structure does: the structure starts in the chunk of the position, and its pieces generate in each chunk their boxes cover. */
    public String placeStructure(class_3218 world, class_2960 id, class_2338 pos) {
        class_3195 structure = (class_3195) world.method_30349().method_30530(class_7924.field_41246).method_10223(id);
        if (structure == null) return "Unknown structure " + id;
        class_2794 generator = world.method_14178().method_12129();
        java.util.List<class_3443> pieces = new java.util.ArrayList<>();
        structure.method_38676(new class_3195.class_7149(generator, new class_1923(pos), world, null)).ifPresent(start -> start.generator().accept(new class_6130() {
            public void method_35462(class_3443 piece) { pieces.add(piece); }
        }));
        if (pieces.isEmpty()) return "Failed to place structure";
        class_3341 first = pieces.get(0).field_15315;
        class_2338 pivot = new class_2338((first.method_35415() + first.method_35418()) / 2, first.method_35416(), (first.method_35417() + first.method_35420()) / 2);
        for (int cx = pieces.stream().mapToInt(p -> p.field_15315.method_35415()).min().getAsInt() >> 4; cx <= pieces.stream().mapToInt(p -> p.field_15315.method_35418()).max().getAsInt() >> 4; cx++)
            for (int cz = pieces.stream().mapToInt(p -> p.field_15315.method_35417()).min().getAsInt() >> 4; cz <= pieces.stream().mapToInt(p -> p.field_15315.method_35420()).max().getAsInt() >> 4; cz++) {
                class_1923 chunk = new class_1923(cx, cz);
                class_3341 box = new class_3341(chunk.method_8326(), world.method_31607(), chunk.method_8328(), chunk.method_8326() + 15, world.method_31600(), chunk.method_8328() + 15);
                for (class_3443 piece : pieces) {
                    class_3341 b = piece.field_15315;
                    if (b.method_35418() >= box.method_35415() && b.method_35415() <= box.method_35418() && b.method_35420() >= box.method_35417() && b.method_35417() <= box.method_35420())
                        piece.method_14931(world, null, generator, world.method_8409(), box, chunk, pivot);
                }
            }
        return "Generated structure " + id + " at " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
    }

    private static class_2338 pos(String[] w, int i) { return new class_2338(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2])); }

    /** The block state written as /setblock reads it: ID or ID[NAME=VALUE,...]. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2680 blockState(String text) {
        int open = text.indexOf('[');
        class_2680 state = class_7923.field_41175.method_10223(class_2960.method_60654(open < 0 ? text : text.substring(0, open))).method_9564();
        if (open >= 0) for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
            String[] kv = pair.split("=");
            class_2769 p = null;
            for (class_2769 q : state.getEntries().keySet()) if (q.method_11899().equals(kv[0])) p = q;
            // As /setblock does, a property the block lacks or a value it can't take is refused.
            Object v = p == null ? null : p.method_11900(kv[1]).orElse(null);
            if (v == null) throw new IllegalArgumentException(text + ": no property " + kv[0] + " taking " + kv[1]);
            state = (class_2680) state.method_11657(p, (Comparable) v);
        }
        return state;
    }

    private class_1297 entity(String ref) {
        if (spawned.containsKey(ref)) return spawned.get(ref);
        return player(ref);
    }

    /** The client's copies of the server's entities it tracks, by server entity. */
    private final Map<class_1297, class_1297> tracked = new java.util.IdentityHashMap<>();

    /** Keeps the client in step with the server, as the game's packets do between ticks: its player stands, sneaks and holds its inventory as the server has it, the server's entities near it are tracked and the open handler syncs its slots and properties. */
    private void syncClient() {
        class_3222 followed = client == null || client.field_1724 == null ? null : server.method_3760().method_14602(client.field_1724.method_5667());
        if (followed == null) return;
        client.field_1724.method_5808(followed.method_23317(), followed.method_23318(), followed.method_23321(), followed.method_36454(), followed.method_36455());
        client.field_1724.setSneaking(followed.method_5715());
        // As the game's player handler and selected-slot packets do: the client's inventory holds what the server's does.
        class_1661 inv = client.field_1724.method_31548(), served = followed.method_31548();
        inv.field_7545 = served.field_7545;
        for (int i = 0; i < inv.method_5439(); i++) if (!class_1799.method_7973(inv.method_5438(i), served.method_5438(i))) inv.method_5447(i, served.method_5438(i).method_7972());
        followed.field_7512.method_7623();
        // As the game's entity tracking does: an entity within the client's view distance appears in the client world, made from its type, and follows the server's; one gone or out of range leaves it.
        java.util.Set<class_1297> seen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (class_1297 e : server.method_30002().getEntities()) {
            if (e instanceof class_1657 || e.method_5864() == null || !e.method_5805() || !client.field_1687.method_2935().method_12123(e.method_31476().field_9181, e.method_31476().field_9180)) continue;
            class_1297 copy = tracked.computeIfAbsent(e, k -> k.method_5864().method_5883(client.field_1687));
            if (copy == null) continue;
            seen.add(e);
            copy.setUuid(e.method_5667());
            copy.method_5808(e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), e.method_36455());
            copy.setSneaking(e.method_5715());
            copy.method_5665(e.method_5797());
            copy.field_6011.copyFrom(e.field_6011);
            client.field_1687.method_8649(copy);
        }
        tracked.entrySet().removeIf(t -> {
            if (seen.contains(t.getKey())) return false;
            client.field_1687.removeEntity(t.getValue());
            return true;
        });
    }

    /** The client stops as the game's does when it closes (CLIENT_STOPPING), once. */
    private void stopClient() {
        if (client != null && !clientStopped) net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
        clientStopped = true;
    }

    /** Ends the run as the game's process ends: a client still running stops, then the run waits for the threads it started and the tasks handed to the common pool. */
    public void close() throws InterruptedException {
        stopClient();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (!threadsAtStart.contains(t) && !t.isDaemon() && t != Thread.currentThread()) t.join(10000);
        java.util.concurrent.ForkJoinPool.commonPool().awaitQuiescence(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Runs one console line; false when the server stops. A client asked to stop (its Quit) stops after the line, as the game's loop ends. */
    public boolean run(String line) throws Exception {
        boolean going = runLine(line);
        if (client != null && !client.isRunning() && !clientStopped) { stopClient(); out.println("Client stopped"); }
        return going;
    }

    private boolean runLine(String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        if (w.length == 0 || w[0].isEmpty()) return true;
        syncClient();
        switch (w[0]) {
            case "stop": stopClient(); save(); out.println("Saved and stopped"); return false;
            case "tick": tick(w.length > 1 ? Integer.parseInt(w[1]) : 1); return true;
            case "join": join(w[1]); out.println(w[1] + " joined the game"); return true;
            case "leave": leave(w[1]); out.println(w[1] + " left the game"); return true;
            case "op": server.setOpLevel(player(w[1]).method_5667(), w.length > 2 ? Integer.parseInt(w[2]) : 4); return true;
            case "setblock": server.method_30002().method_8501(pos(w, 1), blockState(w[4])); return true;
            case "explode": {
                class_1297 cause = w.length > 5 ? entity(w[5]) : null;
                server.method_30002().method_8437(cause, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Float.parseFloat(w[4]), class_1937.class_7867.field_40891);
                return true;
            }
            case "health": { class_1297 e = entity(w[1]); out.println(w[1] + " health " + (e instanceof class_1309 l ? l.method_6032() : 0.0F) + (e.method_5809() ? " burning" : "")); return true; }
            case "state": out.println(server.method_30002().method_8320(pos(w, 1))); return true;
            case "forced": out.println("forced chunks " + server.method_30002().method_14178().forced.size()); return true;
            case "block": out.println(class_7923.field_41175.method_10221(server.method_30002().method_8320(pos(w, 1)).method_26204())); return true;
            case "screen": out.println(client == null || clientStopped ? "no client" : describeScreen()); return true;
            case "press": press(Integer.parseInt(w[1])); return true;
            case "mouse": drawFrame(); class_437.shiftDown = w.length > 4 && w[4].equals("shift"); class_437.altDown = w.length > 4 && w[4].equals("alt"); client.field_1755.method_25402(Double.parseDouble(w[1]), Double.parseDouble(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 0); class_437.shiftDown = false; class_437.altDown = false; return true;
            case "type": typeInto(Integer.parseInt(w[1]), line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : ""); return true;
            case "key": key(w[1]); return true;
            case "closescreen": client.method_1507(null); return true;
            case "hud": out.println(hud()); return true;
            case "tooltip": out.println(tooltip(Integer.parseInt(w[1]))); return true;
            case "renderers": out.println(describeRenderers()); return true;
            case "generate": out.println(w[1].equals("structure") ? placeStructure(server.method_30002(), class_2960.method_60654(w[2]), pos(w, 3)) : placeFeature(server.method_30002(), class_2960.method_60654(w[2]), pos(w, 3))); return true;
            case "contents": {
                class_2586 be = server.method_30002().method_8321(pos(w, 1));
                if (be instanceof class_1263 inventory) { for (int i = 0; i < inventory.method_5439(); i++) if (!inventory.method_5438(i).method_7960()) out.println("slot " + i + ": " + inventory.method_5438(i)); }
                else if (be instanceof class_2636 spawner) out.println("spawns " + class_7923.field_41177.method_10221(spawner.method_11390().entityType()));
                return true;
            }
            case "entities": {
                class_2338 c = pos(w, 1); int r = Integer.parseInt(w[4]);
                for (class_1297 e : server.method_30002().getEntities()) {
                    class_2338 at = e.method_24515();
                    if (e instanceof class_1657 || Math.abs(at.method_10263() - c.method_10263()) > r || Math.abs(at.method_10264() - c.method_10264()) > r || Math.abs(at.method_10260() - c.method_10260()) > r) continue;
                    out.println("entity " + class_7923.field_41177.method_10221(e.method_5864()) + " at " + at.method_10263() + " " + at.method_10264() + " " + at.method_10260()
                            + (e.method_16914() ? " named " + e.method_5797().getString() : "") + (e instanceof class_1309 l && !l.method_6047().method_7960() ? " holding " + l.method_6047() : ""));
                }
                return true;
            }
            case "name": for (class_1297 e : server.method_30002().getEntities()) if (e.method_5805() && w[2].equals(String.valueOf(class_7923.field_41177.method_10221(e.method_5864())))) { spawned.put(w[1], e); break; } return true;
            case "spawn": {
                class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(w[2]));
                class_1297 e = type.method_5883(server.method_30002());
                e.method_5808(Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), 0, 0);
                // As the game's /summon does, a mob is set up for its spawn before it enters the world.
                if (e instanceof class_1308 mob) mob.method_5943(server.method_30002(), server.method_30002().method_8404(e.method_24515()), class_3730.field_16462, null);
                server.method_30002().method_8649(e);
                spawned.put(w[1], e);
                return true;
            }
            default: break;
        }
        if (line.trim().startsWith("/")) { command(null, line.trim()); return true; }
        if (w.length > 1 && w[1].equals("effects")) {
            if (entity(w[0]) instanceof class_1309 living) for (class_1293 e : living.method_6026()) out.println("[" + w[0] + "] effect " + (e.method_5579() instanceof class_6880.class_6883<?> r ? r.id() : e.method_5579()) + " " + e.method_5578() + " " + e.method_5584());
            return true;
        }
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
            case "input" -> { java.util.List<String> keys = java.util.List.of(w).subList(2, w.length); p.field_6250 = keys.contains("forward") ? 1.0F : 0.0F; p.setJumping(keys.contains("jump")); }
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
            case "drop" -> { class_1542 item = p.method_7328(p.method_31548().method_5434(p.method_31548().field_7545, w.length > 2 ? Integer.parseInt(w[2]) : p.method_6047().method_7947()), false); if (item != null) item.method_6988(); }
            case "swap" -> { class_1799 main = p.method_6047(); p.method_6122(class_1268.field_5808, p.method_6079()); p.method_6122(class_1268.field_5810, main); }
            case "close" -> p.method_7346();
            case "inventory" -> { for (int i = 0; i < p.method_31548().method_5439(); i++) if (!p.method_31548().method_5438(i).method_7960()) out.println("[" + w[0] + "] slot " + i + ": " + p.method_31548().method_5438(i)); }
            case "breakspeed" -> out.println("[" + w[0] + "] breaking speed " + p.method_7351(server.method_30002().method_8320(pos(w, 2))));
            case "clientbreakspeed" -> out.println("[" + w[0] + "] client breaking speed " + clientPlayer(p).method_7351(server.method_30002().method_8320(pos(w, 2))));
            case "bossbars" -> { for (net.minecraft.class_3213 bar : net.minecraft.class_3213.SHOWN) if (bar.describeFor(p) != null) out.println("[" + w[0] + "] bossbar " + bar.describeFor(p)); }
            default -> out.println("Unknown verb: " + w[1]);
        }
        return true;
    }

    /** The class path that loaded this start (a launcher's class loader, as Maven's exec:java gives, else the process's), for the loader. */
    public static java.net.URL[] classPath() throws Exception {
        if (Main.class.getClassLoader() instanceof java.net.URLClassLoader loader) return loader.getURLs();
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
        main.close();
    }
}
