/*
 * Static helpers that place particles in a server world in simple shapes around a position: a flat
 * ring, a rising helix, a widening cone and a burst. There is also a factory for colored dust
 * particles that can be passed to any of them. The ring, helix and cone compute each position
 * themselves and spawn one particle there with zero offsets. The burst leaves the scattering to
 * the world call.
 */
package com.example.feudalrights.handler;

import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.joml.Vector3f;

public class VisualsHandler {

    /**
     * Spawns a flat ring of particles around the center.
     */
    public static void spawnShockwave(class_3218 world, class_243 center, float radius, class_2394 particle) {
        // The ring gets 20 points per block of radius, so radius 2 gives 40 points spaced 2π/40
        // radians apart. A radius below 0.05 gives zero points, and nothing spawns.
        int points = (int) (radius * 20);
        for (int i = 0; i < points; i++) {
            double angle = 2 * Math.PI * i / points;
            double x = center.field_1352 + radius * Math.cos(angle);
            double z = center.field_1350 + radius * Math.sin(angle);
            world.method_14199(particle, x, center.field_1351 + 0.2, z, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Spawns a single helix.
     */
    public static void spawnHelix(class_3218 world, class_243 center, float height, float radius, class_2394 particle) {
        // The helix steps up 0.2 blocks per particle and turns 5 radians per block of height, so
        // height 2 makes roughly 1.6 turns.
        for (double y = 0; y <= height; y += 0.2) {
            double angle = y * 5;
            double x = center.field_1352 + radius * Math.cos(angle);
            double z = center.field_1350 + radius * Math.sin(angle);
            world.method_14199(particle, x, center.field_1351 + y, z, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Spawns a particle cone in a direction.
     */
    public static void spawnCone(class_3218 world, class_243 start, class_243 direction, float length, float spread, class_2394 particle) {
        // The cone takes five samples per block along the direction. The random offset on each
        // axis grows with the distance, up to plus or minus spread times dist over 2, which widens
        // the trail into a cone. The direction is multiplied as given, so a vector that is not of
        // unit length stretches the cone.
        for (int i = 0; i < length * 5; i++) {
            double dist = i / 5.0;
            class_243 pos = start.method_1019(direction.method_1021(dist));
            double offsetX = (Math.random() - 0.5) * spread * dist;
            double offsetY = (Math.random() - 0.5) * spread * dist;
            double offsetZ = (Math.random() - 0.5) * spread * dist;
            world.method_14199(particle, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0, 0, 0, 0.05);
        }
    }

    /**
     * Spawns a burst of particles one block above the center.
     */
    public static void spawnSphere(class_3218 world, class_243 center, int count, class_2394 particle) {
        // Count and the 0.5 spread per axis are passed straight to the world call instead of
        // computing positions here.
        world.method_14199(particle, center.field_1352, center.field_1351 + 1, center.field_1350, count, 0.5, 0.5, 0.5, 0.1);
    }

    /**
     * Gets a colored dust particle.
     */
    public static class_2390 getColoredDust(float r, float g, float b, float size) {
        return new class_2390(new Vector3f(r, g, b), size);
    }
}
