/*
 * Draws a parchment-style map of the surrounding terrain, overlaid with estate claims, GuardEntity
 * and PeasantEntity mobs, estate banners, user markers, a waypoint and a player pointer, and saves
 * the terrain and markers per world and dimension. renderMap is the per-frame entry point: it
 * calls checkWorldChange to switch or load per-world state, schedules background scans of nearby
 * chunks on SCAN_EXECUTOR, and repaints the shared texture only when the view moved or a scan or
 * load set cacheUpdated. Each scanned chunk is stored in chunkPixelCache as 256 packed pixels,
 * which updateMapTexture samples once per screen pixel before the overlay passes draw on top. All
 * state is static and shared between the render thread, the two scan threads and async save tasks,
 * so the caches are concurrent collections and file access goes through MAP_IO_LOCK. Each
 * dimension gets one map file and one marker file, each written to a .tmp sibling and then moved
 * into place.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.network.ModNetworking;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3620;
import net.minecraft.class_5218;
import net.minecraft.class_757;
import net.minecraft.class_7833;

public class MapRenderer {

    /**
     * Chunks within 8 of the player's chunk on each axis are considered: a 17 by 17 square of 289
     * chunks, checked on every frame by scheduleChunkScanning.
     */
    private static final int SCAN_RADIUS = 8;
    /**
     * A cached chunk whose last scan is older than this many milliseconds is rescanned. Chunks
     * loaded from disk get a timestamp of 0, so they qualify at the first check.
     */
    private static final long UPDATE_INTERVAL_MS = 2500;
    /**
     * Two worker threads run the chunk scans. cleanUp shuts this pool down, and after that it
     * accepts no further tasks.
     */
    private static final ExecutorService SCAN_EXECUTOR = Executors.newFixedThreadPool(2);

    /**
     * Base paper tone in ARGB. multiplyColor uses only its RGB bytes, so every terrain pixel
     * starts as this colour tinted by one ink.
     */
    private static final int PAPER_COLOR = 0xFFE0D6B6;
    /**
     * Ink tints are plain RGB without alpha, because they are only multiplied into PAPER_COLOR and
     * never drawn directly.
     */
    private static final int INK_FOREST = 0x4A5235;
    private static final int INK_WATER = 0x6B8BA0;
    private static final int INK_MOUNTAIN = 0x6B6158;
    private static final int INK_PLAINS = 0x9C8C5E;
    /**
     * Written straight into texture pixels wherever a chunk has not been scanned or a column found
     * no surface. clearMapTexture also uses it to blank the whole image.
     */
    private static final int VOID_COLOR = 0xFF14110E;

    /**
     * Fixed ids let recordDeath find and rotate the two death markers. Markers created by
     * addMarker get UUID strings, which cannot equal either id.
     */
    public static final String DEATH_MARKER_ID = "death_marker";
    public static final String PREV_DEATH_MARKER_ID = "prev_death_marker";
    /**
     * The last recorded death and its dimension. loadMarkers compares lastDeathDim with the loaded
     * map's dimension to decide whether to restore the death waypoint.
     */
    public static class_2338 lastDeathPos = null;
    public static String lastDeathDim = "";
    /**
     * Time of the last accepted recordDeath call. Calls within 3000 ms of it are ignored.
     */
    private static long lastDeathRecordTime = 0L;

    /**
     * A named pin at a fixed block position. The id and coordinates are final, while the name,
     * colour and icon can be changed through updateMarker.
     */
    public static class MapMarker {
        private final String id;
        private String name;
        private final int x, y, z;
        private int color;
        private String icon;

        public MapMarker(String id, String name, int x, int y, int z, int color) {
            this(id, name, x, y, z, color, "📍");
        }

        public MapMarker(String id, String name, int x, int y, int z, int color, String icon) {
            this.id = id;
            this.name = name;
            this.x = x;
            this.y = y;
            this.z = z;
            this.color = color;
            // A null or empty icon falls back to the pin emoji, in both the constructor and
            // setIcon, so icon() never returns null or empty.
            this.icon = (icon == null || icon.isEmpty()) ? "📍" : icon;
        }

        public String id() { return id; }
        public String name() { return name; }
        public int x() { return x; }
        public int y() { return y; }
        public int z() { return z; }
        public int color() { return color; }
        public String icon() { return icon; }
        public void setName(String name) { this.name = name; }
        public void setColor(int color) { this.color = color; }
        public void setIcon(String icon) { this.icon = (icon == null || icon.isEmpty()) ? "📍" : icon; }

        /**
         * loadMarkers uses this to turn a stored death marker back into currentWaypoint.
         */
        public class_2338 toPos() { return new class_2338(x, y, z); }

        /**
         * True for both the latest and the previous death marker, so isDeathWaypoint covers either
         * one.
         */
        public boolean isDeathMarker() {
            return DEATH_MARKER_ID.equals(id) || PREV_DEATH_MARKER_ID.equals(id);
        }
    }

    /**
     * ARGB palette offered for markers. COLOR_NAMES holds the matching label at the same index;
     * each array has eight entries.
     */
    public static final int[] MARKER_COLORS = { 0xFFFF3B30, 0xFFFF9500, 0xFFFFCC00, 0xFF34C759, 0xFF00C7BE, 0xFF007AFF, 0xFFAF52DE, 0xFFFFFFFF };
    public static final String[] COLOR_NAMES = { "Красный", "Оранжевый", "Золотой", "Зеленый", "Бирюзовый", "Синий", "Пурпурный", "Белый" };
    /**
     * Shared marker list. Render loops iterate it while the UI and recordDeath change it, and the
     * copy-on-write list lets those loops run over a snapshot without locking.
     */
    public static final List<MapMarker> markers = new CopyOnWriteArrayList<>();
    /**
     * Serialises every map and marker file read and write. Without it, an async map save from a
     * scan thread could interleave with a synchronous save, a marker save or a load.
     */
    private static final Object MAP_IO_LOCK = new Object();
    /**
     * The position the map treats as the active target. renderMap draws it as its own square only
     * when no marker shares its x and z.
     */
    public static class_2338 currentWaypoint = null;

    /**
     * Camera state at the last texture repaint. NaN means no repaint has happened yet, which
     * forces the next renderMap call to rebuild the texture.
     */
    private static double lastRenderX = Double.NaN;
    private static double lastRenderZ = Double.NaN;
    private static double lastRenderZoom = Double.NaN;
    /**
     * Set by finished scans, loadMap and checkWorldChange to request a repaint even when the
     * camera has not moved.
     */
    private static final AtomicBoolean cacheUpdated = new AtomicBoolean(false);

    /**
     * One array of 256 pixels per chunk, keyed by the chunk's packed long and indexed as z * 16 +
     * x. An entry of 0 means that column has no colour.
     */
    private static final Map<Long, int[]> chunkPixelCache = new ConcurrentHashMap<>();
    /**
     * When each chunk was last scanned, in milliseconds. Chunks read from disk are stored with 0.
     */
    private static final Map<Long, Long> chunkLastUpdate = new ConcurrentHashMap<>();
    /**
     * Keys of scans that have been submitted but have not finished, so a chunk is never queued
     * twice. The scan task removes its key in finally, whether or not it succeeded.
     */
    private static final Set<Long> queuedChunks = Collections.synchronizedSet(new HashSet<>());
    /**
     * Whether the files for currentMapIdentifier have been read. saveMapAsync and saveMapSync do
     * nothing until it is true.
     */
    private static volatile boolean loaded = false;
    /**
     * Key for the current world and dimension, as built by getWorldIdentifier. It is empty when no
     * world is active, and the marker edit methods then skip saving.
     */
    private static String currentMapIdentifier = "";
    /**
     * Directory resolved once per world switch. The save paths fall back to resolveMapDir when it
     * is null.
     */
    private static File currentMapDir = null;

    /**
     * Texture sized to the map area and registered under the id "feudal_map". updateMapTexture
     * recreates it when the requested width or height changes.
     */
    private static class_1043 mapTexture;
    private static class_2960 mapTextureId;

    /**
     * Draws one frame of the map centred on (centerX, centerY), covering width by height pixels.
     * zoom is pixels per block, and offsetX and offsetZ pan the view away from the player. Layers
     * are painted in order (frame, terrain texture, estate fills, entities, banners, markers,
     * waypoint, pointer), so each later pass appears over the earlier ones.
     */
    public static void renderMap(class_332 context, class_310 client, int centerX, int centerY, double zoom, int width, int height, double offsetX, double offsetZ) {
        // Without both objects there is nothing to centre on or scan, so not even the frame is
        // drawn.
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Runs before scanning, so that new scans capture the identifier of the world being shown
        // rather than the previous one.
        checkWorldChange(client);
        class_1923 centerChunk = client.field_1724.method_31476();

        scheduleChunkScanning(client, centerChunk);

        float tickDelta = client.method_60646().method_60637(true);
        double interpX = class_3532.method_16436(tickDelta, client.field_1724.field_6014, client.field_1724.method_23317());
        double interpZ = class_3532.method_16436(tickDelta, client.field_1724.field_5969, client.field_1724.method_23321());

        // The camera is the player's position plus the pan offset, so offsets of 0 keep the player
        // at the map centre.
        double camX = interpX + offsetX;
        double camZ = interpZ + offsetZ;
        // Keeps a block between 0.2 and 16 pixels wide. At 0.2, a 200 pixel wide map covers 1000
        // blocks.
        zoom = class_3532.method_15350(zoom, 0.2, 16.0);

        // Squared camera shift since the last repaint. The 0.005 threshold is about 0.07 blocks,
        // so tiny shifts do not trigger a full rebuild.
        double distSq = Math.pow(camX - lastRenderX, 2) + Math.pow(camZ - lastRenderZ, 2);
        boolean moved = Double.isNaN(lastRenderX) || Double.isNaN(lastRenderZ) ||
                distSq > 0.005 || Math.abs(zoom - lastRenderZoom) > 0.001;

        // When moved is true the flag is not read at all. A pending cacheUpdated therefore stays
        // set and causes one more rebuild on the next frame.
        if (moved || cacheUpdated.getAndSet(false)) {
            updateMapTexture(client, camX, camZ, zoom, width, height);
            lastRenderX = camX;
            lastRenderZ = camZ;
            lastRenderZoom = zoom;
        }

        // Top-left corner of the map area. With an odd width, integer division puts the extra
        // pixel on the right.
        int x1 = centerX - width / 2;
        int y1 = centerY - height / 2;

        // Two nested rectangles: a 2 pixel border, and the background that shows before any
        // texture exists.
        context.method_25294(x1 - 2, y1 - 2, x1 + width + 2, y1 + height + 2, 0xFF2D2218);
        context.method_25294(x1, y1, x1 + width, y1 + height, 0xFF0E0C0A);

        // The texture is drawn at its own size, so one texture pixel covers one screen pixel.
        if (mapTextureId != null) {
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            RenderSystem.enableBlend();
            context.method_25290(mapTextureId, x1, y1, 0, 0, width, height, width, height);
            RenderSystem.disableBlend();
        }

        renderEstates(context, client, centerX, centerY, zoom, camX, camZ, width, height);

        // Entity dots are skipped below zoom 1.5, where a block spans less than 1.5 pixels.
        if (zoom >= 1.5) {
            renderEntities(context, client, centerX, centerY, zoom, camX, camZ, width, height);
        }

        RenderSystem.enableDepthTest();
        renderEstateBanners(context, client, centerX, centerY, zoom, camX, camZ, width, height);
        RenderSystem.disableDepthTest();
        renderMarkers(context, client, centerX, centerY, zoom, camX, camZ, width, height);

        // A waypoint that coincides with a marker is already highlighted by renderMarkers, so this
        // extra square is drawn only when no marker is at that x and z.
        if (currentWaypoint != null && !isWaypointInMarkers(currentWaypoint)) {
            renderWaypoint(context, client, centerX, centerY, zoom, camX, camZ, width, height);
        }

        float playerYaw = class_3532.method_16439(tickDelta, client.field_1724.field_5982, client.field_1724.method_36454());
        renderPlayerPointer(context, client, centerX, centerY, zoom, playerYaw);
    }

    /**
     * Draws a small coloured square for every GuardEntity or PeasantEntity inside the map area,
     * plus an emoji symbol at zoom 4 and above.
     */
    private static void renderEntities(class_332 context, class_310 client, int cx, int cy, double zoom, double camX, double camZ, int w, int h) {
        if (client.field_1687 == null) return;

        // Query half-extent in blocks: 1.5 times the map width measured in blocks, used on both
        // axes. With w = 200 and zoom = 2 it reaches 150 blocks each way from the camera.
        double searchRadius = (w / zoom) * 1.5;
        // The vertical range is fixed at 0 to 256, so entities outside those heights are not
        // returned.
        class_238 box = new class_238(
                camX - searchRadius, 0, camZ - searchRadius,
                camX + searchRadius, 256, camZ + searchRadius
        );

        List<class_1309> entities = client.field_1687.method_8390(class_1309.class, box,
                e -> e instanceof GuardEntity || e instanceof PeasantEntity);

        for (class_1309 entity : entities) {
            // World-to-screen mapping shared by every overlay: the offset from the camera in
            // blocks, times zoom, added to the map centre. A mob 10 blocks east of the camera at
            // zoom 2 lands 20 pixels right of cx.
            int sx = cx + (int)((entity.method_23317() - camX) * zoom);
            int sy = cy + (int)((entity.method_23321() - camZ) * zoom);

            // Culls against the map rectangle, inclusive at the edges.
            if (sx < cx - w/2 || sx > cx + w/2 || sy < cy - h/2 || sy > cy + h/2) continue;

            boolean isGuard = entity instanceof GuardEntity;
            int color = isGuard ? 0xFF4287F5 : 0xFF47F542;
            String symbol = isGuard ? "🛡" : "⚒";

            context.method_25294(sx - 3, sy - 3, sx + 3, sy + 3, 0xFF2D2218);
            context.method_25294(sx - 2, sy - 2, sx + 2, sy + 2, color);

            // The symbol sits at z 16, above banners at 15, and is drawn at 0.8 scale.
            if (zoom >= 4.0) {
                context.method_51448().method_22903();
                context.method_51448().method_46416(sx - 3, sy - 4, 16f);
                context.method_51448().method_22905(0.8f, 0.8f, 1.0f);
                context.method_51433(client.field_1772, symbol, 0, 0, 0xFFFFFF, true);
                context.method_51448().method_22909();
            }
        }
    }

    /**
     * Rebuilds the whole texture from chunkPixelCache by sampling one world column for each screen
     * pixel.
     */
    private static void updateMapTexture(class_310 client, double camX, double camZ, double zoom, int width, int height) {
        // A new texture is made only on first use or after a size change. The old one is closed
        // first, and the new one is registered under the same id.
        if (mapTexture == null || mapTexture.method_4525().method_4307() != width || mapTexture.method_4525().method_4323() != height) {
            if (mapTexture != null) mapTexture.close();
            mapTexture = new class_1043(width, height, false);
            mapTextureId = client.method_1531().method_4617("feudal_map", mapTexture);
        }

        class_1011 image = mapTexture.method_4525();
        double halfW = width / 2.0;
        double halfH = height / 2.0;

        // Chunk range covering the visible area, with one chunk of margin on each side.
        int minChunkX = (int) Math.floor((camX - halfW / zoom) / 16.0) - 1;
        int maxChunkX = (int) Math.ceil((camX + halfW / zoom) / 16.0) + 1;
        int minChunkZ = (int) Math.floor((camZ - halfH / zoom) / 16.0) - 1;
        int maxChunkZ = (int) Math.ceil((camZ + halfH / zoom) / 16.0) + 1;

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Converts a screen pixel to world coordinates. With width 200 and zoom 2, pixel
                // column 0 maps to camX - 50.
                double worldX = camX + (x - halfW) / zoom;
                double worldZ = camZ + (y - halfH) / zoom;

                int blockX = class_3532.method_15357(worldX);
                int blockZ = class_3532.method_15357(worldZ);
                // The arithmetic shift and the & 15 mask handle negative coordinates: block -1
                // falls in chunk -1 at local x 15.
                int chunkX = blockX >> 4;
                int chunkZ = blockZ >> 4;

                int finalColor = VOID_COLOR;

                if (chunkX >= minChunkX && chunkX <= maxChunkX && chunkZ >= minChunkZ && chunkZ <= maxChunkZ) {
                    long chunkKey = class_1923.method_8331(chunkX, chunkZ);
                    int[] chunkPixels = chunkPixelCache.get(chunkKey);

                    if (chunkPixels != null) {
                        int localX = blockX & 15;
                        int localZ = blockZ & 15;
                        // Same layout that scanChunkWatercolor writes (row z, column x), so local
                        // (3, 2) is index 35.
                        int index = (localZ << 4) | localX;

                        if (index >= 0 && index < 256) {
                            int px = chunkPixels[index];
                            // A stored 0 marks a column with no surface, and the pixel keeps
                            // VOID_COLOR.
                            if (px != 0) finalColor = px;
                        }
                    }
                }

                image.method_4305(x, y, finalColor);
            }
        }
        mapTexture.method_4524();
    }

    /**
     * Queues every chunk in the scan square that has no cached pixels, or whose last scan is older
     * than UPDATE_INTERVAL_MS. It runs every frame, so chunks near the player are refreshed about
     * every 2.5 seconds while the map is drawn.
     */
    private static void scheduleChunkScanning(class_310 client, class_1923 center) {
        long now = System.currentTimeMillis();
        for (int x = -SCAN_RADIUS; x <= SCAN_RADIUS; x++) {
            for (int z = -SCAN_RADIUS; z <= SCAN_RADIUS; z++) {
                int cx = center.field_9181 + x;
                int cz = center.field_9180 + z;
                long key = class_1923.method_8331(cx, cz);

                boolean needsUpdate = !chunkPixelCache.containsKey(key);
                if (!needsUpdate) {
                    Long lastTime = chunkLastUpdate.get(key);
                    // A cached chunk with no timestamp is treated as stale.
                    if (lastTime == null || now - lastTime > UPDATE_INTERVAL_MS) {
                        needsUpdate = true;
                    }
                }

                if (needsUpdate) {
                    queueChunkForScanning(client, cx, cz);
                }
            }
        }
    }

    /**
     * Submits one chunk scan, unless the key is already pending or the method_12123 check fails.
     * Such chunks stay uncached and are tried again on a later frame.
     */
    private static void queueChunkForScanning(class_310 client, int cx, int cz) {
        long key = class_1923.method_8331(cx, cz);
        if (queuedChunks.contains(key)) return;

        if (client.field_1687 != null && client.field_1687.method_2935().method_12123(cx, cz)) {
            queuedChunks.add(key);
            class_2818 chunk = client.field_1687.method_8497(cx, cz);
            // Identifier of the world this scan belongs to, captured here and compared again on
            // the worker thread after scanning.
            String targetMapId = currentMapIdentifier;

            SCAN_EXECUTOR.submit(() -> {
                try {
                    int[] pixels = scanChunkWatercolor(chunk, chunk.method_12200());
                    // Drop the result if the world changed while scanning
                    if (targetMapId.equals(currentMapIdentifier) && !targetMapId.isEmpty()) {
                        // The pixels and timestamp are stored before the repaint flag is set, so a
                        // render that sees the flag finds the data already in place.
                        chunkPixelCache.put(key, pixels);
                        chunkLastUpdate.put(key, System.currentTimeMillis());
                        cacheUpdated.set(true);
                        // This task's own key is still in queuedChunks at this point, so a size
                        // below 2 means no other scan is pending. The map is then saved once, as
                        // the last scan of a batch completes.
                        if (queuedChunks.size() < 2) saveMapAsync(client, targetMapId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    queuedChunks.remove(key);
                }
            });
        }
    }

    /**
     * Colours a chunk's 16 by 16 columns in the watercolour style and returns them as 256 ints in
     * z-major order. A column with no surface found gets 0.
     */
    private static int[] scanChunkWatercolor(class_2818 chunk, class_1937 world) {
        int[] pixels = new int[256];
        class_2338.class_2339 pos = new class_2338.class_2339();
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();

        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                int worldX = startX + x;
                int worldZ = startZ + z;
                // Starts one block above the value method_12005 reports for local (x, z).
                int y = chunk.method_12005(class_2902.class_2903.field_13202, x, z) + 1;
                pos.method_10103(worldX, y, worldZ);

                class_2680 state = chunk.method_8320(pos);
                // Walks down past states for which method_26215 is true or whose map colour is
                // class_3620.field_16008, stopping at the bottom given by method_31607.
                while (y > world.method_31607() && (state.method_26215() || state.method_26205(world, pos) == class_3620.field_16008)) {
                    y--;
                    pos.method_33098(y);
                    state = chunk.method_8320(pos);
                }

                // Reaching the bottom means nothing drawable was found, and 0 leaves the column as
                // VOID_COLOR on the map.
                if (y <= world.method_31607()) {
                    pixels[(z << 4) | x] = 0;
                    continue;
                }

                class_3620 mapColor = state.method_26205(world, pos);
                int rgb = mapColor.field_16011;
                boolean isWater = isWater(state);
                int targetInk;

                if (isWater) {
                    targetInk = INK_WATER;
                } else {
                    int r = (rgb >> 16) & 0xFF;
                    int g = (rgb >> 8) & 0xFF;
                    int b = rgb & 0xFF;

                    // Picks an ink from the map colour's channels. Green highest gives forest; red
                    // and green both above blue with red over 150 gives plains; anything else is
                    // mountain. So (40, 120, 30) is forest, (200, 180, 90) plains, and (110, 110,
                    // 110) mountain.
                    if (g > r && g > b) targetInk = INK_FOREST;
                    else if (r > b && g > b && r > 150) targetInk = INK_PLAINS;
                    else targetInk = INK_MOUNTAIN;
                }

                // Relief shading against the column at z - 1: higher than it brightens by 10
                // percent, lower darkens by 10 percent. Row 0 has no such neighbour inside this
                // chunk and stays unshaded.
                float shadow = 0.0f;
                if (z > 0) {
                    int yNorth = chunk.method_12005(class_2902.class_2903.field_13202, x, z - 1);
                    int diff = y - yNorth;
                    if (diff > 0) shadow = 0.1f;
                    else if (diff < 0) shadow = -0.1f;
                }

                // Multiplies paper by ink per channel. For water, paper 0xE0D6B6 times 0x6B8BA0
                // gives (93, 116, 114).
                int blendedRGB = multiplyColor(PAPER_COLOR, targetInk);
                // The brightness factor is 0.9, 1.0 or 1.1, and each channel is capped at 255.
                blendedRGB = adjustBrightness(blendedRGB, 1.0f + shadow);

                // Water is then lightened 30 percent toward paper. Red 93 becomes 93 * 0.7 + 224 *
                // 0.3 = 132.
                if (isWater) blendedRGB = mixColors(blendedRGB, PAPER_COLOR, 0.3f);

                int fr = (blendedRGB >> 16) & 0xFF;
                int fg = (blendedRGB >> 8) & 0xFF;
                int fb = blendedRGB & 0xFF;

                // Texture pixels are stored as ABGR
                pixels[(z << 4) | x] = 0xFF000000 | (fb << 16) | (fg << 8) | fr;
            }
        }
        return pixels;
    }

    /**
     * Draws each estate's banner item at its centre chunk, scaled with zoom, and shows the estate
     * name below it once zoom reaches 1.2.
     */
    private static void renderEstateBanners(class_332 context, class_310 client, int cx, int cy, double zoom, double camX, double camZ, int w, int h) {
        if (FeudalRightsClient.clientMapCache == null) return;
        class_308.method_24211();

        for (ModNetworking.EstateMapData estate : FeudalRightsClient.clientMapCache) {
            class_1799 banner = estate.bannerIcon();
            // Estates without a banner item, or whose item reports method_7960, are skipped here;
            // their chunk fill still comes from renderEstates.
            if (banner == null || banner.method_7960()) continue;

            class_1923 chunkPos = new class_1923(estate.center());
            double coreX = chunkPos.method_33940();
            double coreZ = chunkPos.method_33942();

            int screenX = cx + (int) ((coreX - camX) * zoom);
            int screenY = cy + (int) ((coreZ - camZ) * zoom);

            // Anchors up to 30 pixels outside each edge still draw, so a banner can extend past
            // the map frame.
            if (screenX > cx - w / 2 - 30 && screenX < cx + w / 2 + 30 && screenY > cy - h / 2 - 30 && screenY < cy + h / 2 + 30) {
                context.method_51448().method_22903();
                context.method_51448().method_46416(screenX, screenY, 15.0f);

                // Banner scale is twice the zoom, limited to 1.5 through 4. Zoom 0.5 gives 1.5,
                // zoom 1 gives 2, and zoom 3 gives 4.
                float scale = (float) (zoom * 2.0);
                scale = class_3532.method_15363(scale, 1.5f, 4.0f);

                context.method_51448().method_22905(scale, scale, 1.0f);
                // The (-8, -16) offset is in scaled units, so at scale 2 the item's corner moves
                // 16 pixels left and 32 up from the anchor.
                context.method_51448().method_46416(-8f, -16f, 0f);
                context.method_51427(banner, 0, 0);
                context.method_51448().method_22909();

                if (zoom >= 1.2 && estate.estateName() != null) {
                    context.method_25300(client.field_1772, estate.estateName(), screenX, screenY + 6, 0xFFFFFF);
                }
            }
        }
        class_308.method_24210();
    }

    /**
     * Tints every claimed chunk in the estate colour: a translucent fill, plus an outline above
     * zoom 1.2.
     */
    private static void renderEstates(class_332 context, class_310 client, int cx, int cy, double zoom, double camX, double camZ, int w, int h) {
        if (FeudalRightsClient.clientMapCache == null) return;

        RenderSystem.enableBlend();

        for (ModNetworking.EstateMapData estate : FeudalRightsClient.clientMapCache) {
            int c = estate.color();
            // Keeps the estate's RGB and replaces its alpha. For colour 0xFF3366CC the fill is
            // 0x283366CC and the border is 0xA03366CC.
            int fillColor = (0x28 << 24) | (c & 0x00FFFFFF);
            int borderColor = (0xA0 << 24) | (c & 0x00FFFFFF);

            for (long chunkLong : estate.chunks()) {
                class_1923 chunkPos = new class_1923(chunkLong);
                int sx = cx + (int) ((chunkPos.method_8326() - camX) * zoom);
                int sy = cy + (int) ((chunkPos.method_8328() - camZ) * zoom);
                // Chunk side on screen, rounded up: zoom 0.5 gives 8 pixels, and zoom 0.3 gives
                // ceil(4.8) = 5.
                int size = (int) Math.ceil(16 * zoom);

                // Skips chunks entirely outside the map rectangle. Partly visible chunks are drawn
                // whole, so they can reach past the map edge.
                if (sx + size < cx - w/2 || sx > cx + w/2 || sy + size < cy - h/2 || sy > cy + h/2) continue;

                context.method_25294(sx, sy, sx + size, sy + size, fillColor);
                if (zoom > 1.2) context.method_49601(sx, sy, size, size, borderColor);
            }
        }
        RenderSystem.disableBlend();
    }

    /**
     * Draws the player arrow at the map centre, rotated by yaw plus 180 degrees. It sits at z 20,
     * over banners and entity symbols but under markers at z 25.
     */
    private static void renderPlayerPointer(class_332 context, class_310 client, int cx, int cy, double zoom, float playerYaw) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(cx, cy, 20f);
        context.method_51448().method_22907(class_7833.field_40718.rotationDegrees(playerYaw + 180f));
        context.method_25294(-4, -5, 4, 5, 0xFF2D2218);
        context.method_25294(-3, -4, 3, 4, PAPER_COLOR);
        context.method_25294(-1, -4, 1, -1, 0xFF8B2520);
        context.method_51448().method_22909();
    }

    /**
     * Runs checkWorldChange when a world exists but its files have not been read, so a screen that
     * asks for markers before the first map frame still sees the saved ones.
     */
    public static List<MapMarker> getMarkers() {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1687 != null && !loaded) {
            checkWorldChange(client);
        }
        return markers;
    }

    /**
     * Adds a marker with a random UUID id, and saves the marker file at once when a world
     * identifier is set. Otherwise the marker exists only in memory.
     */
    public static MapMarker addMarker(String name, int x, int y, int z, int color, String icon) {
        String id = UUID.randomUUID().toString();
        MapMarker marker = new MapMarker(id, name, x, y, z, color, icon);
        markers.add(marker);
        class_310 client = class_310.method_1551();
        if (client != null && !currentMapIdentifier.isEmpty()) saveMarkers(client, currentMapIdentifier);
        return marker;
    }

    public static void addMarker(String name, int x, int y, int z, int color) {
        addMarker(name, x, y, z, color, "📍");
    }

    /**
     * Edits the marker in place and rewrites the whole marker file. A null or empty icon becomes
     * the default pin.
     */
    public static void updateMarker(MapMarker marker, String newName, int newColor, String newIcon) {
        marker.setName(newName);
        marker.setColor(newColor);
        marker.setIcon(newIcon);
        class_310 client = class_310.method_1551();
        if (client != null && !currentMapIdentifier.isEmpty()) saveMarkers(client, currentMapIdentifier);
    }

    /**
     * Removing a marker also clears currentWaypoint if it is at the same x and z, matching how
     * renderMarkers decides which marker is active.
     */
    public static void removeMarker(MapMarker marker) {
        markers.remove(marker);
        if (currentWaypoint != null && currentWaypoint.method_10263() == marker.x() && currentWaypoint.method_10260() == marker.z()) {
            currentWaypoint = null;
        }
        class_310 client = class_310.method_1551();
        if (client != null && !currentMapIdentifier.isEmpty()) saveMarkers(client, currentMapIdentifier);
    }

    /**
     * Matches on x and z only, ignoring height, as do the other marker and waypoint comparisons
     * here.
     */
    public static boolean isWaypointInMarkers(class_2338 pos) {
        if (pos == null) return false;
        for (MapMarker m : markers) {
            if (m.x() == pos.method_10263() && m.z() == pos.method_10260()) return true;
        }
        return false;
    }

    public static boolean isDeathWaypoint(class_2338 pos) {
        if (pos == null) return false;
        for (MapMarker m : markers) {
            if (m.isDeathMarker() && m.x() == pos.method_10263() && m.z() == pos.method_10260()) return true;
        }
        return false;
    }

    /**
     * Returns only the latest death marker, never the previous one.
     */
    public static MapMarker getDeathMarker() {
        for (MapMarker m : markers) {
            if (DEATH_MARKER_ID.equals(m.id())) return m;
        }
        return null;
    }

    public static boolean hasDeathMarker() {
        return getDeathMarker() != null;
    }

    /**
     * Records a death. It rotates the existing death marker into the previous slot (dropping any
     * older previous marker), adds a new death marker, makes it the waypoint, saves, and sends a
     * chat message. It is synchronized on the class together with checkWorldChange, so the marker
     * list is not swapped out during the rotation.
     */
    public static synchronized void recordDeath(class_2338 pos, String dimension) {
        if (pos == null) return;

        long now = System.currentTimeMillis();
        // Calls within 3000 ms of the last accepted one are ignored entirely, including their
        // position.
        if (now - lastDeathRecordTime < 3000) return;
        lastDeathRecordTime = now;

        lastDeathPos = pos;
        // A null or empty dimension is stored as "overworld", the same fallback extractDimension
        // uses.
        lastDeathDim = (dimension != null && !dimension.isEmpty()) ? dimension : "overworld";

        class_310 client = class_310.method_1551();
        if (client == null) return;

        // Loads the current world's markers first if needed, so the rotation sees the markers
        // already on disk rather than an empty list.
        if (client.field_1687 != null && !loaded) {
            checkWorldChange(client);
        }

        MapMarker existingDeath = null;
        MapMarker existingPrev = null;
        for (MapMarker m : markers) {
            if (DEATH_MARKER_ID.equals(m.id())) {
                existingDeath = m;
            } else if (PREV_DEATH_MARKER_ID.equals(m.id())) {
                existingPrev = m;
            }
        }

        // The older previous marker is dropped. Then the current death marker is re-added under
        // PREV_DEATH_MARKER_ID with a fixed colour and the skull icon.
        if (existingPrev != null) markers.remove(existingPrev);

        // The current death marker becomes the previous one
        if (existingDeath != null) {
            markers.remove(existingDeath);
            String prevName = class_2561.method_43471("gui.feudalrights.marker.prev_death_name").getString();
            // A result that is null, empty, or still begins with "gui." is replaced by the
            // built-in name.
            if (prevName == null || prevName.isEmpty() || prevName.startsWith("gui.")) {
                prevName = "Предыдущее место смерти";
            }

            MapMarker prevMarker = new MapMarker(
                    PREV_DEATH_MARKER_ID,
                    prevName,
                    existingDeath.x(), existingDeath.y(), existingDeath.z(),
                    0xFF8B2520,
                    "💀"
            );
            markers.add(prevMarker);
        }

        // Same lookup and fallback rule as for the previous-death name.
        String deathName = class_2561.method_43471("gui.feudalrights.marker.death_name").getString();
        if (deathName == null || deathName.isEmpty() || deathName.startsWith("gui.")) {
            deathName = "Место гибели";
        }

        MapMarker newDeathMarker = new MapMarker(
                DEATH_MARKER_ID,
                deathName,
                pos.method_10263(), pos.method_10264(), pos.method_10260(),
                0xFFFF3B30,
                "💀"
        );
        markers.add(newDeathMarker);

        // The new death position becomes the active target, so renderMarkers highlights it.
        currentWaypoint = pos;

        // Saved only when a world identifier is set; before that, the new markers stay in memory.
        if (!currentMapIdentifier.isEmpty()) saveMarkers(client, currentMapIdentifier);

        if (client.field_1724 != null) {
            client.field_1724.method_7353(
                    class_2561.method_43469(
                            "message.feudalrights.map.death_marked",
                            pos.method_10263(), pos.method_10264(), pos.method_10260()
                    ),
                    false
            );
        }
    }

    /**
     * Returns the first marker, in list order, whose pin lies within radiusPixels of the mouse or
     * whose label box is under it. Screen positions use the same mapping as renderMarkers but
     * without its edge clamping.
     */
    public static MapMarker getMarkerNearScreen(int mouseX, int mouseY, int cx, int cy, double zoom, double camX, double camZ, double radiusPixels) {
        for (MapMarker marker : markers) {
            int sx = cx + (int) ((marker.x() - camX) * zoom);
            int sy = cy + (int) ((marker.z() - camZ) * zoom);
            // Compares squared distances to avoid a square root. With radius 6, a point 3 right
            // and 5 down gives 34, which is within 36 and counts as a hit.
            double distSq = (mouseX - sx) * (mouseX - sx) + (mouseY - sy) * (mouseY - sy);
            if (distSq <= radiusPixels * radiusPixels) return marker;

            // Labels are also clickable when shown
            if (zoom >= 0.5) {
                class_310 c = class_310.method_1551();
                // The label hit box spans the name's text width plus 24 pixels, centred on the
                // pin, from 20 pixels above it to 2 below.
                int textW = c.field_1772.method_1727(marker.name()) + 24;
                if (mouseX >= sx - textW / 2 && mouseX <= sx + textW / 2 && mouseY >= sy - 20 && mouseY <= sy + 2) {
                    return marker;
                }
            }
        }
        return null;
    }

    /**
     * Draws each marker at z 25 as a pin with a border and a centre dot. Off-screen pins are
     * pinned inside the map edges, the latest death marker gets a pulsing halo, and the marker at
     * currentWaypoint gets a highlight.
     */
    private static void renderMarkers(class_332 context, class_310 client, int cx, int cy, double zoom, double camX, double camZ, int w, int h) {
        if (markers.isEmpty()) return;
        int halfW = w / 2;
        int halfH = h / 2;

        for (MapMarker marker : markers) {
            int sx = cx + (int) ((marker.x() - camX) * zoom);
            int sy = cy + (int) ((marker.z() - camZ) * zoom);
            boolean isClamped = false;
            int drawX = sx;
            int drawY = sy;

            // Clamps the pin to 10 pixels inside each edge. A clamped pin shows only its icon,
            // drawn closer to the pin.
            if (drawX < cx - halfW + 10) { drawX = cx - halfW + 10; isClamped = true; }
            if (drawX > cx + halfW - 10) { drawX = cx + halfW - 10; isClamped = true; }
            if (drawY < cy - halfH + 10) { drawY = cy - halfH + 10; isClamped = true; }
            if (drawY > cy + halfH - 10) { drawY = cy + halfH - 10; isClamped = true; }

            boolean isActive = currentWaypoint != null && currentWaypoint.method_10263() == marker.x() && currentWaypoint.method_10260() == marker.z();
            boolean isDeath = DEATH_MARKER_ID.equals(marker.id());
            boolean isPrevDeath = PREV_DEATH_MARKER_ID.equals(marker.id());

            int pinColor = marker.color();
            int borderColor = isActive ? 0xFFFFFFFF : (isDeath ? 0xFFFF2222 : 0xFF2D2218);

            context.method_51448().method_22903();
            context.method_51448().method_46416(drawX, drawY, 25f);

            if (isDeath) {
                // The pulse runs from 0 to 1 with a period of 2π·250, about 1571 ms. It drives the
                // halo alpha from 60 to 130 and its half-size from 7 to 10 pixels.
                float pulse = (float)(Math.sin(System.currentTimeMillis() / 250.0) * 0.5 + 0.5);
                int alpha = (int)(60 + pulse * 70);
                int haloColor = (alpha << 24) | 0xFF0000;
                int haloSize = 7 + (int)(pulse * 3);
                context.method_25294(-haloSize, -haloSize, haloSize, haloSize, haloColor);
            }

            if (isActive) context.method_25294(-7, -7, 7, 7, 0x88FFFF00);

            context.method_25294(-4, -4, 5, 5, pinColor);
            context.method_49601(-5, -5, 10, 10, borderColor);

            int dotColor = isDeath ? 0xFF000000 : 0xFFFFFFFF;
            context.method_25294(-1, -1, 2, 2, dotColor);

            if (!isClamped) {
                if (zoom >= 0.5) {
                    String prefix = isActive ? "★ " : "";
                    // The § formatting codes follow the star prefix, so they colour the icon and
                    // name of the death and previous-death markers.
                    String colorCode = isDeath ? "§c" : (isPrevDeath ? "§4" : "");
                    String label = prefix + colorCode + marker.icon() + " " + marker.name();
                    context.method_25300(client.field_1772, label, 0, -15, 0xFFFFFF);
                } else {
                    context.method_25300(client.field_1772, marker.icon(), 0, -12, isDeath ? 0xFFFF4444 : 0xFFFFFF);
                }
            } else {
                context.method_25300(client.field_1772, marker.icon(), 0, -6, isDeath ? 0xFFFF4444 : 0xFFFFFF);
            }
            context.method_51448().method_22909();
        }
    }

    /**
     * Draws the waypoint as a small square, clamped 6 pixels inside the map edges. It takes a
     * different colour while clamped, so an off-map waypoint is told apart from one on the map.
     */
    private static void renderWaypoint(class_332 context, class_310 client, int cx, int cy, double zoom, double camX, double camZ, int w, int h) {
        int wx = cx + (int) ((currentWaypoint.method_10263() - camX) * zoom);
        int wy = cy + (int) ((currentWaypoint.method_10260() - camZ) * zoom);
        boolean clamped = false;

        if (wx < cx - w/2 + 6) { wx = cx - w/2 + 6; clamped = true; }
        if (wx > cx + w/2 - 6) { wx = cx + w/2 - 6; clamped = true; }
        if (wy < cy - h/2 + 6) { wy = cy - h/2 + 6; clamped = true; }
        if (wy > cy + h/2 - 6) { wy = cy + h/2 - 6; clamped = true; }

        int color = clamped ? 0xFF8B2520 : 0xFFC69C6D;
        context.method_25294(wx - 2, wy - 2, wx + 3, wy + 3, color);
        context.method_49601(wx - 3, wy - 3, 7, 7, 0xFF2D2218);
    }

    /**
     * Per-channel multiply normalised by 255, returning RGB with alpha 0. Multiplying by 0xFFFFFF
     * leaves the channels unchanged.
     */
    private static int multiplyColor(int c1, int c2) {
        int r1 = (c1 >> 16) & 0xFF; int g1 = (c1 >> 8) & 0xFF; int b1 = c1 & 0xFF;
        int r2 = (c2 >> 16) & 0xFF; int g2 = (c2 >> 8) & 0xFF; int b2 = c2 & 0xFF;
        int r = (r1 * r2) / 255; int g = (g1 * g2) / 255; int b = (b1 * b2) / 255;
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Linear blend with ratio clamped to 0..1, where 0 returns c1's RGB and 1 returns c2's; alpha
     * is dropped.
     */
    private static int mixColors(int c1, int c2, float ratio) {
        ratio = class_3532.method_15363(ratio, 0f, 1f);
        float iRatio = 1.0f - ratio;
        int r = (int)(((c1 >> 16) & 0xFF) * iRatio + ((c2 >> 16) & 0xFF) * ratio);
        int g = (int)(((c1 >> 8) & 0xFF) * iRatio + ((c2 >> 8) & 0xFF) * ratio);
        int b = (int)((c1 & 0xFF) * iRatio + (c2 & 0xFF) * ratio);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Scales each channel by factor and caps it at 255. 200 * 1.1 gives 220, while 240 * 1.1 = 264
     * is capped to 255. Alpha is dropped.
     */
    private static int adjustBrightness(int color, float factor) {
        int r = Math.min(255, (int)(((color >> 16) & 0xFF) * factor));
        int g = Math.min(255, (int)(((color >> 8) & 0xFF) * factor));
        int b = Math.min(255, (int)((color & 0xFF) * factor));
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Linear search over every estate's chunk list for the packed key. Returns the first estate
     * that contains it, or null when none does or no estate data exists.
     */
    public static ModNetworking.EstateMapData getEstateAt(int chunkX, int chunkZ) {
        if (FeudalRightsClient.clientMapCache == null) return null;
        long key = class_1923.method_8331(chunkX, chunkZ);
        for (ModNetworking.EstateMapData estate : FeudalRightsClient.clientMapCache) {
            for (long c : estate.chunks()) { if (c == key) return estate; }
        }
        return null;
    }

    /**
     * Switches all per-world state when getWorldIdentifier returns a new key, then loads the new
     * world's files once. An "unknown" identifier or one containing ":pending:" leaves the current
     * state untouched until a full identifier is available.
     */
    public static synchronized void checkWorldChange(class_310 client) {
        if (client == null || client.field_1687 == null) return;

        String newId = getWorldIdentifier(client);

        if (newId.equals("unknown") || newId.contains(":pending:")) return;

        if (!newId.equals(currentMapIdentifier)) {
            // The outgoing world is saved before anything is cleared. Both saves read the shared
            // caches, and both resolve files through currentMapDir, which still points at the old
            // world's folder here.
            if (!currentMapIdentifier.isEmpty() && loaded && !chunkPixelCache.isEmpty()) {
                saveMapSync(client, currentMapIdentifier);
                saveMarkers(client, currentMapIdentifier);
            }

            // Scans of the old world that are still running may finish later; their captured
            // identifier no longer matches, so the worker discards them.
            chunkPixelCache.clear();
            chunkLastUpdate.clear();
            queuedChunks.clear();
            markers.clear();
            currentWaypoint = null;

            lastRenderX = Double.NaN;
            lastRenderZ = Double.NaN;
            lastRenderZoom = Double.NaN;

            // The existing texture is blanked to VOID_COLOR rather than closed, so its registered
            // id stays usable.
            clearMapTexture();

            currentMapIdentifier = newId;
            // Resolved after the identifier changes and before loading, so loadMap and loadMarkers
            // read from the new world's folder.
            currentMapDir = resolveMapDir(client);

            loaded = false;
        }

        // loaded becomes true even when no files exist, so a world without saved data starts empty
        // and is not reloaded every frame.
        if (!loaded) {
            loadMap(client, currentMapIdentifier);
            loadMarkers(client, currentMapIdentifier);
            loaded = true;
            cacheUpdated.set(true);
        }
    }

    /**
     * Saves the current world if it was loaded and has map data, then clears every cache, the
     * death record and the identifier, and empties the client's estate list. Markers are saved
     * only under the same condition as the map.
     */
    public static synchronized void onDisconnect(class_310 client) {
        if (!currentMapIdentifier.isEmpty() && loaded && !chunkPixelCache.isEmpty()) {
            saveMapSync(client, currentMapIdentifier);
            saveMarkers(client, currentMapIdentifier);
        }
        chunkPixelCache.clear();
        chunkLastUpdate.clear();
        queuedChunks.clear();
        markers.clear();
        currentWaypoint = null;
        lastDeathPos = null;
        lastDeathDim = "";
        lastDeathRecordTime = 0L;
        currentMapIdentifier = "";
        currentMapDir = null;
        loaded = false;
        lastRenderX = Double.NaN;
        lastRenderZ = Double.NaN;
        lastRenderZoom = Double.NaN;
        clearMapTexture();
        FeudalRightsClient.clientMapCache.clear();
    }

    /**
     * Resets only the identifier, the directory and the load flag. The next checkWorldChange sees
     * a changed identifier and, with currentMapIdentifier empty, skips saving before clearing the
     * caches.
     */
    public static synchronized void onJoin() {
        loaded = false;
        currentMapIdentifier = "";
        currentMapDir = null;
        clearMapTexture();
    }

    /**
     * Paints every pixel of the existing texture with VOID_COLOR. Does nothing before the first
     * texture is created.
     */
    private static void clearMapTexture() {
        if (mapTexture != null) {
            class_1011 image = mapTexture.method_4525();
            if (image != null) {
                for (int x = 0; x < image.method_4307(); x++) {
                    for (int y = 0; y < image.method_4323(); y++) {
                        image.method_4305(x, y, VOID_COLOR);
                    }
                }
                mapTexture.method_4524();
            }
        }
    }

    /**
     * Water is judged by the block's fluid state against class_3486.field_15517, not by its map
     * colour.
     */
    private static boolean isWater(class_2680 state) {
        return state.method_26227().method_15767(class_3486.field_15517);
    }

    /**
     * Builds the key that names the current map: "sp:<save folder>:<seed>:<dimension>" in single
     * player, or "mp:<server address>:<dimension>" otherwise. The dimension always comes last, so
     * extractDimension can cut it off after the final colon.
     */
    public static String getWorldIdentifier(class_310 client) {
        if (client == null || client.field_1687 == null) return "unknown";
        String dim = client.field_1687.method_27983().method_29177().method_12832();

        if (client.method_1542()) {
            if (client.method_1576() != null) {
                try {
                    Path savePath = client.method_1576().method_27050(class_5218.field_24188);
                    String folderName = (savePath != null && savePath.getFileName() != null) ?
                            savePath.getFileName().toString() :
                            client.method_1576().method_27728().method_150();
                    long seed = client.method_1576().method_27728().method_28057().method_28028();
                    return "sp:" + folderName + ":" + seed + ":" + dim;
                } catch (Exception e) {
                    String levelName = client.method_1576().method_27728().method_150();
                    return "sp:" + levelName + ":0:" + dim;
                }
            } else {
                // Returned while method_1576 is still null. checkWorldChange ignores any
                // identifier containing ":pending:".
                return "sp:pending:0:" + dim;
            }
        } else {
            // An address with a port, such as "host:25565", gives "mp:host:25565:<dimension>".
            // Only the text after the last colon is read as the dimension.
            String serverAddr = client.method_1558() != null ? client.method_1558().field_3761 : "mp";
            return "mp:" + serverAddr + ":" + dim;
        }
    }

    /**
     * Picks the storage folder: a feudal_map folder inside the single-player save; otherwise
     * feudal_maps/mp_<server>, or feudal_maps itself, under client.field_1697 (or the working
     * directory when there is no client). Missing directories are created.
     */
    private static File resolveMapDir(class_310 client) {
        if (client != null && client.method_1542() && client.method_1576() != null) {
            try {
                Path savePath = client.method_1576().method_27050(class_5218.field_24188);
                if (savePath != null) {
                    File dir = new File(savePath.toFile(), "feudal_map");
                    if (!dir.exists()) dir.mkdirs();
                    return dir;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File baseDir = new File(client != null ? client.field_1697 : new File("."), "feudal_maps");

        if (client != null && !client.method_1542() && client.method_1558() != null) {
            String serverAddr = client.method_1558().field_3761;
            // Characters other than letters, digits, dots and dashes become underscores, so
            // "host:25565" becomes the folder mp_host_25565.
            String cleanServer = serverAddr.replaceAll("[^a-zA-Z0-9.-]", "_");
            File serverDir = new File(baseDir, "mp_" + cleanServer);
            if (!serverDir.exists()) serverDir.mkdirs();
            return serverDir;
        }

        if (!baseDir.exists()) baseDir.mkdirs();
        return baseDir;
    }

    /**
     * Takes the text after the last colon of mapId, so "sp:World:42:overworld" gives "overworld".
     * Without a colon it falls back to the live world's dimension, then to "overworld".
     */
    private static String extractDimension(class_310 client, String mapId) {
        if (mapId != null && mapId.contains(":")) {
            return mapId.substring(mapId.lastIndexOf(':') + 1);
        }
        if (client != null && client.field_1687 != null) {
            return client.field_1687.method_27983().method_29177().method_12832();
        }
        return "overworld";
    }

    /**
     * Map file for one dimension: watercolor_map_<dimension>.dat in mapDir, which is resolved when
     * null.
     */
    private static File getMapFile(class_310 client, String mapId, File mapDir) {
        if (mapDir == null) mapDir = resolveMapDir(client);
        String dim = extractDimension(client, mapId);
        File specificFile = new File(mapDir, "watercolor_map_" + dim + ".dat");

        // Copy over a map saved in the old shared folder layout, if present
        if (!specificFile.exists() && client != null && client.method_1542() && client.method_1576() != null) {
            try {
                Path savePath = client.method_1576().method_27050(class_5218.field_24188);
                if (savePath != null && savePath.getFileName() != null) {
                    String folderName = savePath.getFileName().toString();
                    String cleanFolder = folderName.replaceAll("[^a-zA-Z0-9.-]", "_");
                    File legacyFile = new File(new File(client.field_1697, "feudal_maps"), "watercolor_map_sp_" + cleanFolder + "_" + dim + ".dat");
                    if (legacyFile.exists()) {
                        // Reached only when the target does not exist, so no replace option is
                        // needed. Any failure is ignored, and the caller goes on with the missing
                        // file.
                        Files.copy(legacyFile.toPath(), specificFile.toPath());
                    }
                }
            } catch (Exception ignored) {}
        }

        return specificFile;
    }

    /**
     * Same lookup as getMapFile, but for markers_<dimension>.dat and its counterpart in the shared
     * feudal_maps folder.
     */
    private static File getMarkersFile(class_310 client, String mapId, File mapDir) {
        if (mapDir == null) mapDir = resolveMapDir(client);
        String dim = extractDimension(client, mapId);
        File specificFile = new File(mapDir, "markers_" + dim + ".dat");

        // Copy over markers saved in the old shared folder layout, if present
        if (!specificFile.exists() && client != null && client.method_1542() && client.method_1576() != null) {
            try {
                Path savePath = client.method_1576().method_27050(class_5218.field_24188);
                if (savePath != null && savePath.getFileName() != null) {
                    String folderName = savePath.getFileName().toString();
                    String cleanFolder = folderName.replaceAll("[^a-zA-Z0-9.-]", "_");
                    File legacyFile = new File(new File(client.field_1697, "feudal_maps"), "markers_sp_" + cleanFolder + "_" + dim + ".dat");
                    if (legacyFile.exists()) {
                        Files.copy(legacyFile.toPath(), specificFile.toPath());
                    }
                }
            } catch (Exception ignored) {}
        }

        return specificFile;
    }

    /**
     * Copies the cache on the calling thread and writes it through CompletableFuture.runAsync on
     * the common pool. The copy shares the pixel arrays, which scans replace with new arrays
     * rather than modify.
     */
    public static void saveMapAsync(class_310 client, String mapId) {
        if (!loaded || chunkPixelCache.isEmpty() || mapId == null || mapId.isEmpty()) return;
        Map<Long, int[]> dataCopy = new HashMap<>(chunkPixelCache);
        // The directory and mapId are fixed now, so a world switch before the write runs still
        // writes into this world's folder.
        File targetDir = currentMapDir != null ? currentMapDir : resolveMapDir(client);
        CompletableFuture.runAsync(() -> writeMapToFile(client, mapId, targetDir, dataCopy));
    }

    /**
     * Same as saveMapAsync, but writes on the calling thread. checkWorldChange, onDisconnect and
     * cleanUp use it, so the data is on disk before the caches are cleared.
     */
    public static void saveMapSync(class_310 client, String mapId) {
        if (!loaded || chunkPixelCache.isEmpty() || mapId == null || mapId.isEmpty()) return;
        Map<Long, int[]> dataCopy = new HashMap<>(chunkPixelCache);
        File targetDir = currentMapDir != null ? currentMapDir : resolveMapDir(client);
        writeMapToFile(client, mapId, targetDir, dataCopy);
    }

    /**
     * File layout: an int chunk count, then for each chunk a long key followed by 256 ints, which
     * is 1032 bytes per chunk. A full 289-chunk scan square takes 4 + 298,248 bytes.
     */
    private static void writeMapToFile(class_310 client, String mapId, File targetDir, Map<Long, int[]> dataCopy) {
        synchronized (MAP_IO_LOCK) {
            File target = getMapFile(client, mapId, targetDir);
            if (target == null) return;

            // Write to a temp file first, then move it over the target
            File tmp = new File(target.getParentFile(), target.getName() + ".tmp");
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
                out.writeInt(dataCopy.size());
                for (Map.Entry<Long, int[]> e : dataCopy.entrySet()) {
                    out.writeLong(e.getKey());
                    for (int p : e.getValue()) out.writeInt(p);
                }
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            try {
                // Replaces the target in one step. If the move fails, the .tmp file stays behind,
                // and loadMap reads a .tmp file only when the main file is missing.
                Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the dimension's map file, or its .tmp file when only that exists, and merges the
     * chunks into chunkPixelCache without clearing it first.
     */
    private static void loadMap(class_310 client, String mapId) {
        File file = getMapFile(client, mapId, currentMapDir);
        if (file == null || !file.exists()) {
            if (file == null) return;
            File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
            if (tmp.exists()) file = tmp;
            else return;
        }

        synchronized (MAP_IO_LOCK) {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                int size = in.readInt();
                Map<Long, int[]> loadedData = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    long key = in.readLong();
                    int[] pixels = new int[256];
                    // Each entry is read as exactly 256 pixels, matching writeMapToFile. A
                    // truncated file ends in an IOException before putAll, so none of its chunks
                    // reach the cache.
                    for (int p = 0; p < 256; p++) pixels[p] = in.readInt();
                    loadedData.put(key, pixels);
                    // A timestamp of 0 makes every loaded chunk stale, so any chunk within
                    // SCAN_RADIUS is rescanned on the next scheduleChunkScanning pass.
                    chunkLastUpdate.put(key, 0L);
                }
                chunkPixelCache.putAll(loadedData);
                cacheUpdated.set(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewrites the whole marker file on every call: header -1, format version 2, the count, then
     * each marker's id, name, x, y, z, colour and icon. It writes on the calling thread through a
     * .tmp file that is then moved into place.
     */
    public static void saveMarkers(class_310 client, String mapId) {
        if (client == null || mapId == null || mapId.isEmpty()) return;
        File file = getMarkersFile(client, mapId, currentMapDir);
        if (file == null) return;

        File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
        synchronized (MAP_IO_LOCK) {
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
                // Header: -1 marker followed by the format version
                out.writeInt(-1);
                out.writeInt(2);
                out.writeInt(markers.size());
                for (MapMarker m : markers) {
                    out.writeUTF(m.id());
                    out.writeUTF(m.name());
                    out.writeInt(m.x()); out.writeInt(m.y()); out.writeInt(m.z());
                    out.writeInt(m.color());
                    out.writeUTF(m.icon());
                }
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            try {
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadMarkers(class_310 client, String mapId) {
        if (client == null || mapId == null || mapId.isEmpty()) return;
        File file = getMarkersFile(client, mapId, currentMapDir);
        if (file == null || !file.exists()) {
            if (file == null) return;
            File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
            if (tmp.exists()) file = tmp;
            else return;
        }

        synchronized (MAP_IO_LOCK) {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                // Version 1 files have no header and no icon field, so their markers load with the
                // default pin icon.
                int header = in.readInt();
                int version = 1;
                int count;
                // Files without the -1 header start directly with the marker count
                if (header == -1) { version = in.readInt(); count = in.readInt(); }
                else { count = header; }

                List<MapMarker> loadedList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    String id = in.readUTF();
                    String name = in.readUTF();
                    int x = in.readInt(), y = in.readInt(), z = in.readInt();
                    int color = in.readInt();
                    String icon = "📍";
                    if (version >= 2) icon = in.readUTF();
                    loadedList.add(new MapMarker(id, name, x, y, z, color, icon));
                }

                // The in-memory list is replaced only after the whole file has been parsed. An
                // IOException partway through leaves the previous markers in place.
                markers.clear();
                markers.addAll(loadedList);

                String currentDim = extractDimension(client, mapId);
                // The latest death marker becomes the waypoint again only when no waypoint is set
                // and the last recorded death was in this map's dimension.
                if (currentWaypoint == null && lastDeathDim != null && lastDeathDim.equals(currentDim)) {
                    for (MapMarker m : markers) {
                        if (DEATH_MARKER_ID.equals(m.id())) {
                            currentWaypoint = m.toPos();
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Final shutdown: saves the current world under the same conditions as a world switch, frees
     * the texture and stops the scan pool. The executor rejects any scan submitted afterwards, so
     * this needs to be the last call into the map.
     */
    public static synchronized void cleanUp() {
        if (!currentMapIdentifier.isEmpty() && loaded && !chunkPixelCache.isEmpty()) {
            class_310 client = class_310.method_1551();
            saveMapSync(client, currentMapIdentifier);
            saveMarkers(client, currentMapIdentifier);
        }
        if (mapTexture != null) {
            mapTexture.close();
            mapTexture = null;
            mapTextureId = null;
        }
        SCAN_EXECUTOR.shutdown();
    }
}
