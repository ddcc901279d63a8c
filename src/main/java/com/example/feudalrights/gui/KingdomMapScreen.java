/*
 * Renders an interactive map of estates and markers and turns mouse input into camera moves,
 * marker edits, waypoint toggles, and claim, unclaim and direct-minion requests sent to the
 * server. Opening the screen sends a map request. Each drawing pass rebuilds the owned-chunk set
 * from FeudalRightsClient.clientMapCache, so the claimable squares follow the cache with no
 * further wiring. Drawing, clicking and the tooltip lookups all share one camera point (the player
 * position plus offsetX/offsetZ) and one zoom, so hover and click resolve to the same world point.
 * Closing saves markers and the map under the world identifier.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.client.MapRenderer;
import com.example.feudalrights.network.ModNetworking;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * Full-screen map of the player's estate and nearby claims. The camera sits at the player's
 * position plus offsetX/offsetZ in world blocks, and zoom is screen pixels per block. Screen and
 * world coordinates convert by centre ± (delta / zoom) in both directions, so any change to one
 * conversion must be mirrored in the others.
 */
public class KingdomMapScreen extends class_437 {
    /**
     * Changed only by scrolling, in steps of 0.5, and kept between 0.5 and 8.0. Every world/screen
     * conversion multiplies or divides by it, so it must stay non-zero.
     */
    private double zoom = 1.0;
    /**
     * Camera offset from the player in world blocks, which pans the map while the player stays
     * put. The centre button resets it to zero, goToHome and goToDeath set it, and dragging moves
     * it.
     */
    private double offsetX = 0;
    private double offsetZ = 0;
    /**
     * Set only when a left press lands on empty map, not on a button or marker, and cleared on any
     * release. A drag that starts over a button or marker therefore never pans.
     */
    private boolean isDragging = false;
    /**
     * Packed chunk keys of the first cached estate owned by the player. refreshMyChunks empties
     * and refills it, and both the claimable squares and canClaimHere read it.
     */
    private final Set<Long> myChunks = new HashSet<>();

    public KingdomMapScreen() {
        super(class_2561.method_43470("Kingdom Map"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Once true, later calls of method_25426 on the same instance leave offsetX/offsetZ untouched,
     * so a pan survives re-initialisation.
     */
    private boolean cameraInitialized = false;

    @Override
    protected void method_25426() {
        super.method_25426();
        // The reply is not awaited, so the first draw works from whatever clientMapCache already
        // holds.
        ClientPlayNetworking.send(new ModNetworking.RequestMapPayload());
        refreshMyChunks();
        if (!cameraInitialized) {
            this.offsetX = 0;
            this.offsetZ = 0;
            this.cameraInitialized = true;
        }
    }

    /**
     * Clears the set first so that chunks lost since the last call disappear. With no player the
     * set stays empty, which hides the claimable squares and makes canClaimHere false everywhere.
     */
    private void refreshMyChunks() {
        myChunks.clear();
        if (field_22787.field_1724 == null) return;
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            if (data.ownerId().equals(field_22787.field_1724.method_5667())) {
                for (long l : data.chunks()) myChunks.add(l);
                // Only the first estate owned by the player is used; any later cache entry with
                // the same owner is ignored.
                break;
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // The map is drawn first so that the claimable squares, the title window and the tooltips
        // later in this method paint over it.
        MapRenderer.renderMap(context, this.field_22787, centerX, centerY, zoom, this.field_22789, this.field_22790, offsetX, offsetZ);

        // Rebuilt on every draw so that a claim or unclaim, once reflected in the cache, shows up
        // on the next frame.
        refreshMyChunks();
        if (!myChunks.isEmpty()) {
            // One chunk spans 16 blocks, so at zoom 2 each square is 32 pixels wide.
            double chunkSize = 16 * zoom;
            // Each owned chunk's four edge neighbours are tested; diagonal ones are never offered.
            // A neighbour shared by two owned chunks is checked and drawn twice.
            for (long myChunk : myChunks) {
                class_1923 cp = new class_1923(myChunk);
                checkAndDrawClaimable(context, cp.field_9181 + 1, cp.field_9180, centerX, centerY, chunkSize);
                checkAndDrawClaimable(context, cp.field_9181 - 1, cp.field_9180, centerX, centerY, chunkSize);
                checkAndDrawClaimable(context, cp.field_9181, cp.field_9180 + 1, centerX, centerY, chunkSize);
                checkAndDrawClaimable(context, cp.field_9181, cp.field_9180 - 1, centerX, centerY, chunkSize);
            }
        }

        FeudalTheme.drawWindow(context, centerX - 100, 5, 200, 25);
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.map.title"), centerX, 13, 0xFFFFD700);

        // Inverse of the projection in checkAndDrawClaimable. With centerX 200, mouseX 260, zoom
        // 2, player x 100 and offsetX 10, the cursor sits at world x 100 + 10 + 30 = 140.
        double worldMouseX = field_22787.field_1724.method_23317() + offsetX + (mouseX - centerX) / zoom;
        double worldMouseZ = field_22787.field_1724.method_23321() + offsetZ + (mouseY - centerY) / zoom;
        // Floor rather than an int cast keeps negative coordinates in the right chunk. World x 140
        // gives chunk 8, and world x -1 gives chunk -1 where a cast would give 0.
        int chunkX = (int) Math.floor(worldMouseX / 16);
        int chunkZ = (int) Math.floor(worldMouseZ / 16);

        context.method_25294(0, this.field_22790 - 25, this.field_22789, this.field_22790, 0x80000000);

        // The shown coordinates are int casts, which truncate toward zero, unlike the floored
        // chunk indices above.
        context.method_51433(this.field_22793, String.format("X: %d Z: %d", (int) worldMouseX, (int) worldMouseZ), 10, this.field_22790 - 18, 0xFFE0D6C8, false);
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.map.controls_hint"), 100, this.field_22790 - 18, 0xAAAAAA, false);

        // Uses the same camera point and the same 14.0 radius as the click handler, so a marker
        // that shows a tooltip here is the one a click will hit.
        MapRenderer.MapMarker hoveredMarker = MapRenderer.getMarkerNearScreen(
                mouseX, mouseY, centerX, centerY, zoom,
                field_22787.field_1724.method_23317() + offsetX, field_22787.field_1724.method_23321() + offsetZ, 14.0
        );
        // A marker under the cursor takes priority; the estate tooltip and the claim hint appear
        // only when no marker is within reach.
        if (hoveredMarker != null) {
            List<class_2561> markerTooltip = new ArrayList<>();
            boolean isDeath = hoveredMarker.isDeathMarker();

            // Death markers get their own formatting prefix on the heading line; every other
            // marker shares a second prefix.
            if (isDeath) {
                markerTooltip.add(class_2561.method_43470("§c§l" + hoveredMarker.icon() + " " + hoveredMarker.name()));
            } else {
                markerTooltip.add(class_2561.method_43470("§6" + hoveredMarker.icon() + " " + hoveredMarker.name()));
            }

            markerTooltip.add(class_2561.method_43469("gui.feudalrights.map.marker_coords", hoveredMarker.x(), hoveredMarker.y(), hoveredMarker.z()));

            if (field_22787.field_1724 != null) {
                // The distance is the square root of method_5649's result, truncated to whole
                // blocks.
                int dist = (int) Math.sqrt(field_22787.field_1724.method_5649(hoveredMarker.x(), hoveredMarker.y(), hoveredMarker.z()));
                markerTooltip.add(class_2561.method_43469("gui.feudalrights.map.marker_distance", dist));
            }

            // A marker counts as the current waypoint when its x and z match; y is not compared,
            // so markers stacked at one x/z all show as targeted.
            if (MapRenderer.currentWaypoint != null &&
                    MapRenderer.currentWaypoint.method_10263() == hoveredMarker.x() &&
                    MapRenderer.currentWaypoint.method_10260() == hoveredMarker.z()) {
                markerTooltip.add(class_2561.method_43471("gui.feudalrights.map.compass_target"));
            } else {
                markerTooltip.add(class_2561.method_43471("gui.feudalrights.map.lmb_compass"));
            }

            markerTooltip.add(class_2561.method_43471("gui.feudalrights.map.rmb_edit"));
            markerTooltip.add(class_2561.method_43471("gui.feudalrights.map.shift_rmb_delete"));
            context.method_51434(this.field_22793, markerTooltip, mouseX, mouseY);
        } else {
            // Looks up the estate covering the chunk under the cursor, using the floored indices
            // from above.
            ModNetworking.EstateMapData hoveredEstate = MapRenderer.getEstateAt(chunkX, chunkZ);
            if (hoveredEstate != null) {
                List<class_2561> tooltip = new ArrayList<>();

                tooltip.add(class_2561.method_43470("§6§l" + hoveredEstate.estateName()));
                String titleRaw = hoveredEstate.feudalTitle();
                // A null or empty title falls back to the owner-only line. Otherwise the
                // lower-cased title becomes part of a translation key.
                class_2561 titleText = (titleRaw == null || titleRaw.isEmpty())
                        ? null
                        : class_2561.method_43471("title.feudalrights." + titleRaw.toLowerCase());
                if (titleText != null) {
                    tooltip.add(class_2561.method_43469("gui.feudalrights.map.owner_with_title", titleText, hoveredEstate.ownerName()));
                } else {
                    tooltip.add(class_2561.method_43469("gui.feudalrights.map.owner", hoveredEstate.ownerName()));
                }

                tooltip.add(class_2561.method_43469("gui.feudalrights.map.citadel_level", hoveredEstate.level()));

                // A non-empty liegeName wins, so an estate that has both a liege and vassals shows
                // only the suzerain line.
                if (hoveredEstate.liegeName() != null && !hoveredEstate.liegeName().isEmpty()) {
                    tooltip.add(class_2561.method_43469("gui.feudalrights.map.suzerain", hoveredEstate.liegeName()));
                } else if (hoveredEstate.vassalCount() > 0) {
                    tooltip.add(class_2561.method_43469("gui.feudalrights.map.sovereign_lord", hoveredEstate.vassalCount()));
                } else {
                    tooltip.add(class_2561.method_43471("gui.feudalrights.map.independent_estate"));
                }

                // Comparing the owner id with method_5667 of the player decides whether the
                // unclaim and direct hints appear.
                if (hoveredEstate.ownerId().equals(field_22787.field_1724.method_5667())) {
                    tooltip.add(class_2561.method_43471("gui.feudalrights.map.your_estate"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.map.unclaim_instruction"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.map.direct_instruction"));
                } else {
                    tooltip.add(class_2561.method_43471("gui.feudalrights.map.foreign_land"));
                }

                tooltip.add(class_2561.method_43471("gui.feudalrights.map.place_marker_hint"));

                context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
            } else {
                // On unowned land the claim hint appears only where canClaimHere agrees, that is,
                // on a chunk bordering the player's estate.
                long key = class_1923.method_8331(chunkX, chunkZ);
                if (canClaimHere(key)) {
                    context.method_51438(this.field_22793, class_2561.method_43471("gui.feudalrights.map.claim_instruction"), mouseX, mouseY);
                }
            }
        }

        // The death button is drawn and hit-tested only while a death marker exists, in the slot
        // above the three fixed buttons. The click handler checks the same condition.
        if (MapRenderer.hasDeathMarker()) {
            drawMapButton(context, "💀", this.field_22789 - 30, this.field_22790 - 105, mouseX, mouseY);
            if (isHovering(this.field_22789 - 30, this.field_22790 - 105, 20, 20, mouseX, mouseY)) {
                context.method_51438(this.field_22793, class_2561.method_43471("gui.feudalrights.map.btn.go_to_death"), mouseX, mouseY);
            }
        }
        // Buttons are 20 pixels square, 25 pixels apart and 30 pixels from the right edge. The
        // click handler repeats these offsets, so moving a button means changing both places.
        drawMapButton(context, "📍", this.field_22789 - 30, this.field_22790 - 80, mouseX, mouseY);
        drawMapButton(context, "⌂", this.field_22789 - 30, this.field_22790 - 55, mouseX, mouseY);
        drawMapButton(context, "◎", this.field_22789 - 30, this.field_22790 - 30, mouseX, mouseY);
    }

    /**
     * Uses the same inclusive bounds as isHovering, so the highlight matches the area the click
     * handler accepts.
     */
    private void drawMapButton(class_332 context, String text, int x, int y, int mx, int my) {
        boolean hover = mx >= x && mx <= x + 20 && my >= y && my <= y + 20;
        FeudalTheme.drawButton(context, this.field_22793, text, x, y, 20, 20, hover);
    }

    /**
     * Returns without drawing if any cached estate already holds the chunk. Otherwise it projects
     * block (cx*16, cz*16) to the screen: with cx 3, camX 40, zoom 2 and centerX 200, sx = 200 +
     * (48 − 40) × 2 = 216, and a 32-pixel square spans 216 to 248.
     */
    private void checkAndDrawClaimable(class_332 context, int cx, int cz, double centerX, double centerY, double size) {
        long key = class_1923.method_8331(cx, cz);
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            for (long l : data.chunks()) if (l == key) return;
        }
        double camX = field_22787.field_1724.method_23317() + offsetX;
        double camZ = field_22787.field_1724.method_23321() + offsetZ;
        double worldX = cx * 16.0;
        double worldZ = cz * 16.0;
        double sx = centerX + (worldX - camX) * zoom;
        double sy = centerY + (worldZ - camZ) * zoom;

        // Squares lying wholly off screen are skipped, while partly visible ones are still drawn.
        if (sx + size > 0 && sx < this.field_22789 && sy + size > 0 && sy < this.field_22790) {
            context.method_25294((int)sx, (int)sy, (int)(sx + size), (int)(sy + size), 0x33FFFFFF);
            // The plus sign is drawn only when a chunk is wider than 16 pixels.
            if (zoom > 1) context.method_25300(this.field_22793, "+", (int)(sx + size/2 - 2), (int)(sy + size/2 - 4), 0xFFFFFF);
        }
    }

    /**
     * A chunk is claimable when it is edge-adjacent to a chunk in myChunks and absent from every
     * cached estate, the player's own included. With an empty myChunks nothing is claimable.
     */
    private boolean canClaimHere(long key) {
        class_1923 cp = new class_1923(key);
        boolean adjacentToOwned = myChunks.contains(class_1923.method_8331(cp.field_9181 + 1, cp.field_9180)) || myChunks.contains(class_1923.method_8331(cp.field_9181 - 1, cp.field_9180)) ||
                myChunks.contains(class_1923.method_8331(cp.field_9181, cp.field_9180 + 1)) || myChunks.contains(class_1923.method_8331(cp.field_9181, cp.field_9180 - 1));
        boolean claimedByAnyEstate = false;
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            for (long l : data.chunks()) if (l == key) claimedByAnyEstate = true;
        }
        return adjacentToOwned && !claimedByAnyEstate;
    }

    /**
     * The left button is checked in order: the map buttons, then markers (toggling the waypoint),
     * otherwise a drag starts. The middle button always opens a new marker editor at the cursor.
     * The right button resolves through a fixed chain of cases. Every handled press returns true.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        double centerX = this.field_22789 / 2.0;
        double centerY = this.field_22790 / 2.0;
        double camX = field_22787.field_1724.method_23317() + offsetX;
        double camZ = field_22787.field_1724.method_23321() + offsetZ;
        // Same cursor-to-world conversion as the drawing code, so the world point here matches the
        // hover readout.
        double worldX = camX + (mouseX - centerX) / zoom;
        double worldZ = camZ + (mouseY - centerY) / zoom;

        if (button == 0) {
            // Buttons are tested before markers, so a marker lying under a button cannot be
            // clicked there.
            if (isHovering(this.field_22789 - 30, this.field_22790 - 30, 20, 20, mouseX, mouseY)) {
                this.offsetX = 0; this.offsetZ = 0; return true;
            }
            if (isHovering(this.field_22789 - 30, this.field_22790 - 55, 20, 20, mouseX, mouseY)) {
                goToHome(); return true;
            }
            if (isHovering(this.field_22789 - 30, this.field_22790 - 80, 20, 20, mouseX, mouseY)) {
                addMarkerAtCameraCenter(); return true;
            }
            if (MapRenderer.hasDeathMarker() && isHovering(this.field_22789 - 30, this.field_22790 - 105, 20, 20, mouseX, mouseY)) {
                goToDeath(); return true;
            }

            MapRenderer.MapMarker clickedMarker = MapRenderer.getMarkerNearScreen(
                    (int) mouseX, (int) mouseY, (int) centerX, (int) centerY, zoom,
                    camX, camZ, 14.0
            );
            if (clickedMarker != null) {
                // Clicking the marker that is the current waypoint clears the waypoint; any other
                // marker replaces the waypoint with its own position.
                if (MapRenderer.currentWaypoint != null &&
                        MapRenderer.currentWaypoint.method_10263() == clickedMarker.x() &&
                        MapRenderer.currentWaypoint.method_10260() == clickedMarker.z()) {
                    MapRenderer.currentWaypoint = null;
                    if (field_22787.field_1724 != null) {
                        field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.waypoint_removed"), true);
                    }
                } else {
                    MapRenderer.currentWaypoint = clickedMarker.toPos();
                    if (field_22787.field_1724 != null) {
                        field_22787.field_1724.method_7353(class_2561.method_43469("message.feudalrights.map.marker_targeted", clickedMarker.icon() + " " + clickedMarker.name()), true);
                    }
                }
                // The same sound plays whether the waypoint was set or cleared.
                field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.2f));
                return true;
            }

            // Consumes the press; the panning itself happens in method_25403 while this flag stays
            // set.
            this.isDragging = true;
            return true;
        } else if (button == 2) {
            openMarkerEditor(null, worldX, worldZ);
            return true;
        } else if (button == 1) {
            // Floors the position exactly as the drawing code does, so the clicked chunk is the
            // one the tooltip described.
            int chunkX = (int) Math.floor(worldX / 16);
            int chunkZ = (int) Math.floor(worldZ / 16);
            long key = class_1923.method_8331(chunkX, chunkZ);
            ModNetworking.EstateMapData estate = MapRenderer.getEstateAt(chunkX, chunkZ);

            MapRenderer.MapMarker clickedMarker = MapRenderer.getMarkerNearScreen(
                    (int) mouseX, (int) mouseY, (int) centerX, (int) centerY, zoom,
                    camX, camZ, 14.0
            );
            // A marker takes precedence over everything else. With method_25442 true it is
            // deleted, clearing the waypoint first if that marker was the target; otherwise it
            // opens in the editor at its stored coordinates.
            if (clickedMarker != null) {
                if (method_25442()) {
                    if (MapRenderer.currentWaypoint != null &&
                            MapRenderer.currentWaypoint.method_10263() == clickedMarker.x() &&
                            MapRenderer.currentWaypoint.method_10260() == clickedMarker.z()) {
                        MapRenderer.currentWaypoint = null;
                    }
                    MapRenderer.removeMarker(clickedMarker);
                    if (field_22787.field_1724 != null) {
                        field_22787.field_1724.method_7353(class_2561.method_43469("message.feudalrights.map.marker_deleted", clickedMarker.name()), true);
                    }
                    field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 0.8f));
                } else {
                    openMarkerEditor(clickedMarker, clickedMarker.x(), clickedMarker.z());
                }
                return true;
            }

            // Next, method_25441 opens an empty marker editor at the cursor, even over claimable
            // or owned land.
            if (method_25441()) {
                openMarkerEditor(null, worldX, worldZ);
                return true;
            }

            // Minions are directed only inside the player's own estate, to the cursor's x and z
            // cast to int and the player's current block y. Anywhere else shows an error, and the
            // click is still consumed.
            if (method_25443()) {
                if (estate != null && estate.ownerId().equals(field_22787.field_1724.method_5667())) {
                    class_2338 targetPos = new class_2338((int)worldX, field_22787.field_1724.method_24515().method_10264(), (int)worldZ);
                    ClientPlayNetworking.send(new ModNetworking.DirectMinionsPayload(targetPos));
                    field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.direct_success"), true);
                    field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_14815, 1.0f));
                } else {
                    field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.direct_foreign_error"), true);
                }
                return true;
            }

            // A plain right click on free land that borders the estate sends a claim. The result
            // shows up only once the cache changes, since the squares and tooltips are built from
            // it.
            if (estate == null && canClaimHere(key)) {
                ClientPlayNetworking.send(new ModNetworking.ClaimChunkPayload(chunkX, chunkZ));
                field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.2f));
                return true;
            }
            // Unclaiming needs method_25442 and an owned chunk. A plain right click on the
            // player's own land falls through to the marker editor.
            if (estate != null && estate.ownerId().equals(field_22787.field_1724.method_5667())) {
                if (method_25442()) {
                    ClientPlayNetworking.send(new ModNetworking.UnclaimChunkPayload(chunkX, chunkZ));
                    field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 0.8f));
                    return true;
                }
            }

            // Any right click left over, including one on foreign land, opens a new marker editor.
            openMarkerEditor(null, worldX, worldZ);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * New markers are rounded to the nearest block (Math.round takes halves upward, so −2.5
     * becomes −2) and get the player's block y, or 64 with no player. An existing marker keeps its
     * stored x, y and z, and the passed coordinates go unused. The editor receives this screen as
     * its first argument.
     */
    private void openMarkerEditor(MapRenderer.MapMarker marker, double worldX, double worldZ) {
        if (field_22787 == null) return;
        int x = (int) Math.round(worldX);
        int z = (int) Math.round(worldZ);
        int y = field_22787.field_1724 != null ? field_22787.field_1724.method_31478() : 64;
        if (marker != null) {
            field_22787.method_1507(new MarkerEditScreen(this, marker, marker.x(), marker.y(), marker.z()));
        } else {
            field_22787.method_1507(new MarkerEditScreen(this, null, x, y, z));
        }
    }

    /**
     * The marker goes at the camera point, the centre of the view, not at the cursor.
     */
    private void addMarkerAtCameraCenter() {
        if (field_22787 != null && field_22787.field_1724 != null) {
            openMarkerEditor(null, field_22787.field_1724.method_23317() + offsetX, field_22787.field_1724.method_23321() + offsetZ);
        }
    }

    /**
     * Saves only when field_1687 is set. Markers and the map are both stored under the same world
     * identifier, the map through saveMapAsync.
     */
    @Override
    public void method_25432() {
        super.method_25432();
        if (field_22787 != null && field_22787.field_1687 != null) {
            String mapId = MapRenderer.getWorldIdentifier(field_22787);
            MapRenderer.saveMarkers(field_22787, mapId);
            MapRenderer.saveMapAsync(field_22787, mapId);
        }
    }

    /**
     * Sets the offset so that player position plus offset equals the estate centre: a centre at x
     * 500 with the player at x 120 gives offsetX 380. The first estate owned by the player is
     * used; with none, an error shows and the camera stays put.
     */
    private void goToHome() {
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            if (data.ownerId().equals(field_22787.field_1724.method_5667())) {
                this.offsetX = data.center().method_10263() - field_22787.field_1724.method_23317();
                this.offsetZ = data.center().method_10260() - field_22787.field_1724.method_23321();
                return;
            }
        }
        field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.estate.no_home_error"), true);
    }

    /**
     * Centres the camera on the death marker with the same offset arithmetic as goToHome. With no
     * marker or no player the camera is unchanged and, when a player exists, a message explains
     * why.
     */
    private void goToDeath() {
        MapRenderer.MapMarker death = MapRenderer.getDeathMarker();
        if (death != null && field_22787.field_1724 != null) {
            this.offsetX = death.x() - field_22787.field_1724.method_23317();
            this.offsetZ = death.z() - field_22787.field_1724.method_23321();
            field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.centered_on_death"), true);
            field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        } else {
            if (field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.no_death_marker"), true);
            }
        }
    }

    /**
     * The bounds are inclusive on both ends, so a 20-pixel button responds across 21 pixel
     * positions on each axis.
     */
    private boolean isHovering(int x, int y, int w, int h, double mx, double my) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Any button release ends a drag, not only the left one.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) { this.isDragging = false; return super.method_25406(mouseX, mouseY, button); }
    /**
     * Panning runs against the mouse motion, scaled by zoom so the map follows the cursor: dX 10
     * at zoom 2 moves the camera 5 blocks toward negative x.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dX, double dY) {
        if (this.isDragging) { this.offsetX -= dX / zoom; this.offsetZ -= dY / zoom; return true; }
        return super.method_25403(mouseX, mouseY, button, dX, dY);
    }
    /**
     * Only the sign of vertical matters; each event changes zoom by 0.5 within 0.5 to 8.0. From
     * 1.0, one step down gives 0.5 and further steps stay there. A vertical of exactly zero takes
     * the zoom-out branch, and the event is always consumed.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        if (vertical > 0) zoom = Math.min(8.0, zoom + 0.5); else zoom = Math.max(0.5, zoom - 0.5);
        return true;
    }
}
