/*
 * Draws the mod's in-game HUD layer: a compass strip across the top, an optional minimap at the
 * top right, an eye icon above the crosshair while method_5715 holds, fading combo pips under the
 * crosshair, and a status panel at the bottom right. render runs once per HUD frame and calls the
 * drawing methods in that order, so later parts paint over earlier ones. Each part reads shared
 * static client state, such as FeudalRightsClient mana, stamina, race and timers,
 * ActiveSkillManager's selected skill and MapRenderer's markers and current waypoint, and keeps no
 * state of its own.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.render.FirstPersonCombatRenderer;
import com.example.feudalrights.handler.StealthManager;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.ModPerks;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

public class FeudalHudOverlay implements HudRenderCallback {

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        // The tick counter is not used; every animation here uses System.currentTimeMillis
        // instead.
        render(context);
     }

    private void render(class_332 context) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn without a player or while the client option flag field_1842 is set;
        // every method below reads field_1724 without its own null check.
        if (client.field_1724 == null || client.field_1690.field_1842) return;
        if (client.field_1724.method_7325()) return; // В режиме наблюдателя HUD не показываем

        // These are the scaled window sizes, and every position below is counted from them.
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

        renderCompass(context, client, width);
        if (FeudalRightsClient.showMinimap) {
            renderMinimap(context, client, width);
        }
        if (client.field_1724.method_5715()) {
            renderStealthIndicator(context, client, width, height);
        }

        renderCombatComboIndicator(context, client, width, height);

        // --- Панель статуса и скиллов (внизу справа) ---
        renderStatusPanel(context, client, width, height);
    }

    // --- Панель статуса: мана, стамина, активный скилл и расовая способность ---
    private void renderStatusPanel(class_332 context, class_310 client, int width, int height) {
        // The panel sits 5 px in from the bottom-right corner, so on a 427x240 screen it starts at
        // x = 312, y = 189.
        int panelW = 110; // Ширина панели
        int panelH = 46;  // Высота панели под 2 бара и строку с иконкой скилла и расовой способностью
        int x = width - panelW - 5;
        int y = height - panelH - 5;

        // 1. Рисуем фон панели
        FeudalTheme.drawWindow(context, x, y, panelW, panelH);

        // 2. Mana Bar
        float mana = FeudalRightsClient.clientMana;
        float maxMana = FeudalRightsClient.clientMaxMana;
        // The ratio is capped at 1 and falls to 0 when the maximum is 0 or less, which also avoids
        // dividing by zero. Example: 30 of 120 mana gives 0.25, and drawRpgBar fills (100 - 2) *
        // 0.25 = 24 px.
        float manaPct = maxMana > 0 ? Math.min(1.0f, mana / maxMana) : 0.0f;
        int manaColor = 0xFF6B2FB8; // Фиолетовый
        int manaBg = 0xFF1C0D33; // Тёмный фон

        drawRpgBar(context, x + 5, y + 5, 100, 8, manaPct, manaColor, manaBg);
        // Текст маны внутри бара (поверх)
        String manaText = (int) mana + " / " + (int) maxMana;
        // Text is drawn at three-quarter size at depth 100 so it lies over the bar; the push and
        // pop keep the translation and scale from reaching later drawing.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x + 55, y + 5, 100.0f); // Глубина повыше
        context.method_51448().method_22905(0.75f, 0.75f, 1.0f);
        context.method_25300(client.field_1772, manaText, 0, 1, 0xE0D6FF);
        context.method_51448().method_22909();

        // 3. Stamina Bar
        float stamina = FeudalRightsClient.clientStamina;
        // The stamina maximum is fixed at 100, so the ratio is the raw stamina divided by 100;
        // below 20 the bar turns red.
        float maxStamina = 100.0f;
        float stamPct = stamina / maxStamina;
        int stamColor = stamina < 20 ? 0xFFDD2222 : 0xFFFFAA00;
        int stamBg = 0xFF553300;

        drawRpgBar(context, x + 5, y + 16, 100, 8, stamPct, stamColor, stamBg);
        // Текст стамины внутри бара (поверх)
        String stamText = (int) stamina + " / 100";
        context.method_51448().method_22903();
        context.method_51448().method_46416(x + 55, y + 16, 100.0f); // Глубина повыше
        context.method_51448().method_22905(0.75f, 0.75f, 1.0f);
        context.method_25300(client.field_1772, stamText, 0, 1, 0xFFE0B0);
        context.method_51448().method_22909();

        // 4. Активный скилл (слот с иконкой)
        if (ActiveSkillManager.selectedSkill != null) {
            ModPerks selected = ActiveSkillManager.selectedSkill;
            int slotX = x + 5;
            int slotY = y + 27;

            // Фон слота
            context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0xFF101010);
            // The border is 18 px and starts 1 px outside the 16 px slot, so it frames the icon
            // without covering it.
            context.method_49601(slotX-1, slotY-1, 18, 18, 0xFF5C4033);

            context.method_51427(selected.icon, slotX, slotY);

            if (ActiveSkillManager.isOnCooldown(selected)) {
                // КД анимация (заливка)
                float progress = ActiveSkillManager.getCooldownProgress(selected);
                // The dark overlay covers the part of the cooldown still left and grows up from
                // the slot's bottom. Example: progress 0.25 gives 16 * 0.75 = 12 px of shade.
                int sweepH = (int)(16 * (1.0f - progress));
                context.method_25294(slotX, slotY + 16 - sweepH, slotX + 16, slotY + 16, 0xB0000000);

                // Текст с временем
                long secLeft = (ActiveSkillManager.getRemainingCooldownMs(selected) + 999L) / 1000L;
                context.method_51448().method_22903();
                context.method_51448().method_46416(slotX + 8, slotY + 4, 300.0f); // Очень высоко
                context.method_51448().method_22905(0.7f, 0.7f, 1.0f);
                context.method_25300(client.field_1772, String.valueOf(secLeft), 0, 0, 0xFFFF55);
                context.method_51448().method_22909();
            } else {
                // Хоткей маленькая плашка
                context.method_51448().method_22903();
                context.method_51448().method_46416(slotX + 13, slotY + 11, 200.0f);
                context.method_51448().method_22905(0.6f, 0.6f, 1.0f);
                context.method_25300(client.field_1772, "R", 0, 0, 0xFFFFFF);
                context.method_51448().method_22909();
            }
        }

        // 5. Расовая способность (Тонкая полоска)
        if (FeudalRightsClient.clientRace != Race.NONE) {
            // The 60 000 ms span here matches the racial cooldown checked in KeyInputHandler, so
            // the bar is full exactly when Z will fire again. Example: 30 s after use, pct is 0.5
            // and the 50 px bar fills 24 px.
            long elapsed = System.currentTimeMillis() - FeudalRightsClient.lastRacialUseTime;
            float pct = Math.min(1.0f, elapsed / 60000.0f);
            int barColor = pct >= 1.0f ? 0xFF00FFCC : 0xFF555555; // Бирюзовый (готово) или серый

            int barX = x + 55;
            int barY = y + 31;
            drawRpgBar(context, barX, barY, 50, 8, pct, barColor, 0xFF222222);
            context.method_51448().method_22903();
            context.method_51448().method_46416(barX+25, y + 31+1, 200.0f);
            context.method_51448().method_22905(0.7f, 0.7f, 1.0f);
            context.method_25300(client.field_1772, "Z", 0, 0, 0xFFFFFF);
            context.method_51448().method_22909();
        }
    }

    /**
     * Layers are drawn in order: a 1 px dark edge, the background inset by 1 px, the fill, a 2 px
     * translucent highlight along the top of the fill, and then the border over everything. The
     * fill width is the inner width times pct and is left out when it comes to 0 or less.
     */
    private void drawRpgBar(class_332 context, int x, int y, int w, int h, float pct, int colorFg, int colorBg) {
        context.method_25294(x, y, x + w, y + h, 0xFF101010); // Внешний бордюр
        context.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, colorBg); // Фон

        int fillW = (int)((w - 2) * pct);
        if (fillW > 0) {
            context.method_25294(x + 1, y + 1, x + 1 + fillW, y + h - 1, colorFg); // Заливка
            context.method_25294(x + 1, y + 1, x + 1 + fillW, y + 3, 0x44FFFFFF); // Блик сверху
        }
        context.method_49601(x, y, w, h, 0xFF5C4033); // Бордюр виджета поверх
    }

    private void renderCompass(class_332 context, class_310 client, int width) {
        int w = 200;
        int h = 20;
        // The strip is 200x20, centred horizontally and 8 px from the top. method_44379 limits
        // drawing to its inner area until method_44380 below.
        int x = (width - w) / 2;
        int y = 8;

        FeudalTheme.drawWindow(context, x, y, w, h);
        context.method_44379(x + 2, y + 2, x + w - 2, y + h - 2);

        // The yaw is wrapped into a single turn so the difference taken in drawCompassPoint stays
        // small.
        float playerYaw = class_3532.method_15393(client.field_1724.method_36454());
        int centerX = x + w / 2;
        float pxPerDeg = 1.5f;

        // These angles are yaw values: S is 0, W is 90, N is 180 and E is -90. The grey ticks at
        // ±45 and ±135 mark the in-between directions.
        drawCompassPoint(context, client, "N", 180, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFFFF);
        drawCompassPoint(context, client, "E", -90, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFFFF);
        drawCompassPoint(context, client, "S", 0, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFFFF);
        drawCompassPoint(context, client, "W", 90, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFFFF);

        drawCompassPoint(context, client, "|", -135, playerYaw, centerX, y + 6, pxPerDeg, 0x888888);
        drawCompassPoint(context, client, "|", -45, playerYaw, centerX, y + 6, pxPerDeg, 0x888888);
        drawCompassPoint(context, client, "|", 45, playerYaw, centerX, y + 6, pxPerDeg, 0x888888);
        drawCompassPoint(context, client, "|", 135, playerYaw, centerX, y + 6, pxPerDeg, 0x888888);

        for (MapRenderer.MapMarker marker : MapRenderer.getMarkers()) {
            double dx = marker.x() - client.field_1724.method_23317();
            double dz = marker.z() - client.field_1724.method_23321();
            // Subtracting 90 from the atan2 angle gives the same yaw convention as the cardinal
            // points. Example: a marker due south (dx = 0, dz > 0) gives 90 - 90 = 0, the S angle,
            // and one due east gives 0 - 90 = -90, the E angle.
            float angleToTarget = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
            // A marker counts as the active waypoint when its x and z match the waypoint's; height
            // is ignored.
            boolean isActive = MapRenderer.currentWaypoint != null
                    && MapRenderer.currentWaypoint.method_10263() == marker.x()
                    && MapRenderer.currentWaypoint.method_10260() == marker.z();

            // Смерти имеют приоритет над всем
            boolean isDeath = marker.isDeathMarker();
            String icon = isDeath
                ? (isActive ? "★💀" : marker.icon()) // Смерть + активная: ★💀
                : (isActive ? "★" : marker.icon());
            int color = isDeath ? 0xFFFF3B30 : marker.color();
            drawCompassPoint(context, client, icon, angleToTarget, playerYaw, centerX, y + 6, pxPerDeg, color);
        }

        // A waypoint that no marker covers would not appear at all, so it gets its own red
        // diamond.
        if (MapRenderer.currentWaypoint != null && !MapRenderer.isWaypointInMarkers(MapRenderer.currentWaypoint)) {
            double dx = MapRenderer.currentWaypoint.method_10263() - client.field_1724.method_23317();
            double dz = MapRenderer.currentWaypoint.method_10260() - client.field_1724.method_23321();
            float angleToTarget = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
            drawCompassPoint(context, client, "♦", angleToTarget, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFF0000);
        }

        context.method_44380();
        // The gold pointer is drawn after the clip is removed so it is not cut off at the bottom
        // inner edge.
        context.method_25294(centerX - 1, y + h - 4, centerX + 1, y + h - 1, 0xFFFFD700);
    }

    private void drawCompassPoint(class_332 context, class_310 client, String text, float angle, float playerYaw, int centerX, int y, float pxPerDeg, int baseColor) {
        // The wrapped difference is how far the point lies from the view direction, at 1.5 px per
        // degree. Points more than 95 px out, about 63 degrees, are skipped. Alpha falls by 2 per
        // pixel. Example: 30 degrees off gives offset 45 and alpha 255 - 90 = 165, which goes into
        // the top byte of the colour.
        float diff = class_3532.method_15393(angle - playerYaw);
        int offset = (int) (diff * pxPerDeg);
        int drawX = centerX + offset;
        int dist = Math.abs(offset);
        if (dist > 95) return;
        int alpha = 255 - (dist * 2);
        if (alpha < 10) return;
        if (alpha > 255) alpha = 255;
        int color = (alpha << 24) | (baseColor & 0xFFFFFF);
        context.method_25300(client.field_1772, text, drawX, y, color);
    }

    private void renderMinimap(class_332 context, class_310 client, int width) {
        int mapSize = 110;
        int mapMargin = 10;
        // The map is a 110 px square, 10 px from the top and right edges; its frame is 3 px larger
        // on every side and is drawn first, before the black backdrop.
        int mapX = width - mapSize - mapMargin;
        int mapY = mapMargin;
        int centerX = mapX + mapSize / 2;
        int centerY = mapY + mapSize / 2;

        FeudalTheme.drawWindow(context, mapX - 3, mapY - 3, mapSize + 6, mapSize + 6);
        context.method_25294(mapX, mapY, mapX + mapSize, mapY + mapSize, 0xFF000000);
        context.method_44379(mapX, mapY, mapX + mapSize, mapY + mapSize);

        // The zoom here must match the one given to drawWaypointLine, or the dotted line would not
        // point at the waypoint drawn by renderMap.
        double zoom = 0.4;
        MapRenderer.renderMap(context, client, centerX, centerY, zoom, mapSize, mapSize, 0.0, 0.0);

        if (MapRenderer.currentWaypoint != null) {
            drawWaypointLine(context, client, centerX, centerY, zoom, mapSize);
        }

        context.method_44380();

        class_2338 p = client.field_1724.method_24515();
        String coords = p.method_10263() + ", " + p.method_10260();
        context.method_25300(client.field_1772, coords, centerX, mapY + mapSize + 5, 0xFFAAAAAA);

        if (MapRenderer.currentWaypoint != null) {
            // This is the square root of the squared distance to the waypoint block's centre,
            // rounded down to whole blocks.
            int dist = (int) Math.sqrt(client.field_1724.method_5707(MapRenderer.currentWaypoint.method_46558()));
            boolean isDeath = MapRenderer.isDeathWaypoint(MapRenderer.currentWaypoint);
            String label = isDeath ? "§c💀 Смерть: " + dist + "м" : "Цель: " + dist + "м";
            int col = isDeath ? 0xFFFF4444 : 0xFFFF5555;
            context.method_25300(client.field_1772, label, centerX, mapY + mapSize + 15, col);
        }
    }

    private void drawWaypointLine(class_332 context, class_310 client, int cx, int cy, double zoom, int mapSize) {
        double pX = client.field_1724.method_23317();
        double pZ = client.field_1724.method_23321();
        double tX = MapRenderer.currentWaypoint.method_10263();
        double tZ = MapRenderer.currentWaypoint.method_10260();
        // The offset in blocks times the zoom gives pixels on the map. Example: a waypoint 100
        // blocks east gives vecX = 40, so dots are drawn at 8, 16, 24 and 32 px. The loop stops at
        // the first dot more than half the map size from the centre, and a target 2 px away or
        // less gets no dots.
        double vecX = (tX - pX) * zoom;
        double vecY = (tZ - pZ) * zoom;

        double dist = Math.sqrt(vecX * vecX + vecY * vecY);

        if (dist > 2) {
            for (double i = 8; i < dist; i += 8) {
                double factor = i / dist;
                int dotX = cx + (int) (vecX * factor);
                int dotY = cy + (int) (vecY * factor);
                if (Math.abs(dotX - cx) > mapSize / 2 || Math.abs(dotY - cy) > mapSize / 2) break;
                context.method_25294(dotX - 1, dotY - 1, dotX + 1, dotY + 1, 0xFFFFD700);
            }
        }
    }
    
    private void renderStealthIndicator(class_332 context, class_310 client, int width, int height) {
        StealthManager.StealthState state = StealthManager.getStealthState(client.field_1724);
        
        // Иконка глаза над прицелом
        int centerX = width / 2;
        int eyeY = height / 2 - 20; // Чуть выше прицела
        
        int eyeColor;
        String eyeIcon;
        
        // Any state not listed falls to default: a white icon with the same closed-eye text as
        // HIDDEN.
        switch (state) {
            case HIDDEN -> {
                eyeColor = 0xFF55FF55; // Зеленоватый = скрыт
                eyeIcon = "( — )";
            }
            case SUSPICIOUS -> {
                eyeColor = 0xFFFFBB00; // Желтоватый = рядом
                eyeIcon = "( • )";
            }
            case DETECTED -> {
                eyeColor = 0xFFFF3333; // Красный = заметен
                eyeIcon = "( O )";
            }
            default -> { // Не в stealth
                 eyeColor = 0xFFFFFFFF;
                 eyeIcon = "( — )";
            }
        }
        
        context.method_51448().method_22903();
        // The icon is drawn at 1.25 times size and depth 100, anchored 20 px above the screen
        // centre.
        context.method_51448().method_46416(centerX, eyeY, 100f); // Поднимаем глубину, чтобы рисовать над всем
        context.method_51448().method_22905(1.25f, 1.25f, 1.0f);
        context.method_25300(client.field_1772, eyeIcon, 0, 0, eyeColor);
        context.method_51448().method_22909();
    }

    private void renderCombatComboIndicator(class_332 context, class_310 client, int width, int height) {
        if (client.field_1724 == null) return;

        class_1799 main = client.field_1724.method_6047();
        if (!FirstPersonCombatRenderer.isCombatWeapon(main)) {
            return;
        }

        // The pips show only for a combat weapon in the main hand and within 1400 ms of the last
        // attack. For the final 500 ms they fade out. Example: at 1150 ms, alpha is 1 - 250/500 =
        // 0.5, which becomes 127 in the top byte.
        long elapsed = System.currentTimeMillis() - FeudalRightsClient.getLastAttackTime();
        if (elapsed > 1400) {
            return;
        }

        float alpha = 1.0f;
        if (elapsed > 900) {
            alpha = 1.0f - (elapsed - 900) / 500.0f;
        }
        int alphaBits = ((int) (alpha * 255)) << 24;
        // At the very end of the fade, alpha * 255 truncates to 0, and drawing is skipped.
        if (alphaBits == 0) {
            return;
        }

        int centerX = width / 2;
        int centerY = height / 2 + 14;
        int activeCombo = FeudalRightsClient.getActiveCombo();

        for (int i = 0; i < 3; i++) {
            // The three pips are 10 px apart around the centre. Pips up to activeCombo are lit:
            // all gold when activeCombo is 2, otherwise cyan. Example: activeCombo 1 lights the
            // first two cyan and leaves the third dark.
            int pipX = centerX - 10 + i * 10;
            int pipY = centerY;
            context.method_25294(pipX - 2, pipY - 1, pipX + 4, pipY + 3, alphaBits | 0x101010);
            if (i <= activeCombo) {
                if (activeCombo == 2) {
                    context.method_25294(pipX - 1, pipY, pipX + 3, pipY + 2, alphaBits | 0xFFBB00);
                } else {
                    context.method_25294(pipX - 1, pipY, pipX + 3, pipY + 2, alphaBits | 0x55FFFF);
                }
            } else {
                context.method_25294(pipX - 1, pipY, pipX + 3, pipY + 2, alphaBits | 0x333333);
            }
        }
    }

}
