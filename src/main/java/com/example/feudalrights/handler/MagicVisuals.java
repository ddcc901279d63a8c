package com.example.feudalrights.handler;

import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Particle shapes sent from the server world; each helper emits one particle per computed point.
 */
public class MagicVisuals {

    /**
     * Creates an expanding cone of particles along the given direction.
     */
    public static void spawnCone(class_3218 world, class_243 origin, class_243 direction, double range, double angleDegrees, class_2394 particle, int density) {
        class_243 dir = direction.method_1029();
        for (int i = 0; i < density; i++) {
            // Distances run from 1 to range, so nothing spawns right at the origin.
            double distFromOrigin = 1.0 + Math.random() * (range - 1.0);
            // Half-angle gives the spread radius, e.g. 45 degrees at 9 blocks gives about 3.7.
            double circleRadius = Math.tan(Math.toRadians(angleDegrees / 2.0)) * distFromOrigin;

            // Random offset within the cone's spread at that distance
            double offsetX = (Math.random() - 0.5) * 2.0 * circleRadius;
            double offsetY = (Math.random() - 0.5) * 2.0 * circleRadius;
            // The offset is a cube rather than a disc, so the corners spread beyond the nominal
            // angle.
            double offsetZ = (Math.random() - 0.5) * 2.0 * circleRadius;

            class_243 p = origin.method_1019(dir.method_1021(distFromOrigin)).method_1031(offsetX, offsetY, offsetZ);

            // With count 0 the offset arguments, scaled by speed, act as a velocity along the cone direction.
            world.method_14199(particle, p.field_1352, p.field_1351, p.field_1350, 0, dir.field_1352 * 0.2, dir.field_1351 * 0.2, dir.field_1350 * 0.2, 1.0);
        }
    }

    /**
     * Creates a spinning vortex shape pulling particles inward.
     */
    public static void spawnSwirlingVortex(class_3218 world, class_243 center, double maxRadius, class_2394 particle, int rings) {
        for (int r = 1; r <= rings; r++) {
            double currentRadius = (maxRadius / rings) * r;
            // Outer rings get more points, e.g. ring 3 has 24, keeping spacing roughly even.
            int points = 8 * r;
            for (int i = 0; i < points; i++) {
                // Each ring is rotated by half a radian per index, which makes the spiral look.
                double angle = (Math.PI * 2.0 * i / points) + (r * 0.5);

                double x = center.field_1352 + currentRadius * Math.cos(angle);
                double z = center.field_1350 + currentRadius * Math.sin(angle);
                double y = center.field_1351 + Math.sin(angle * 2.0) * 0.3 + (r * 0.2);

                // Pull particle toward center
                class_243 pull = center.method_1020(new class_243(x, y, z)).method_1029().method_1021(0.25);
                world.method_14199(particle, x, y, z, 0, pull.field_1352, pull.field_1351, pull.field_1350, 1.0);
            }
        }
    }

    /**
     * Spawns a magical circular ritual zone on the ground.
     */
    public static void spawnGroundRuneCircle(class_3218 world, class_243 center, double radius, class_2394 particle, int points) {
        double y = center.field_1351 + 0.05; // Hover slightly above ground
        for (int i = 0; i < points; i++) {
            double angle = Math.PI * 2.0 * i / points;
            double x = center.field_1352 + radius * Math.cos(angle);
            double z = center.field_1350 + radius * Math.sin(angle);
            world.method_14199(particle, x, y, z, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Spawns a ring of particles that move outward from the center.
     */
    public static void spawnExpandingShockwave(class_3218 world, class_243 center, double radius, class_2394 particle, int density) {
        for (int i = 0; i < density; i++) {
            // Evenly spaced angles; density 0 emits nothing.
            double angle = Math.PI * 2.0 * i / density;

            double dx = Math.cos(angle);
            double dz = Math.sin(angle);

            double x = center.field_1352 + radius * dx;
            double y = center.field_1351 + 0.1;
            double z = center.field_1350 + radius * dz;

            // Outward velocity makes the ring expand
            world.method_14199(particle, x, y, z, 0, dx * 0.3, 0.02, dz * 0.3, 1.0);
        }
    }

    /**
     * A single straight line of particles from point A to B.
     */
    public static void spawnRay(class_3218 world, class_243 from, class_243 to, class_2394 particle, double stepSize) {
        class_243 dir = to.method_1020(from);
        // If from equals to, distance is 0 and the loop never runs, so the zero-length normalise
        // does no harm.
        double distance = dir.method_1033();
        class_243 step = dir.method_1029().method_1021(stepSize);
        class_243 current = from;

        // A stepSize of 0 or less would never end this loop; callers pass 0.25 or 0.4.
        for (double d = 0; d < distance; d += stepSize) {
            world.method_14199(particle, current.field_1352, current.field_1351, current.field_1350, 1, 0, 0, 0, 0);
            current = current.method_1019(step);
        }
    }

    /**
     * A jagged electric arc between two points.
     */
    public static void spawnArc(class_3218 world, class_243 start, class_243 end, class_2394 particle, int segments) {
        class_243 current = start;
        // segments must be positive, or the division gives infinity.
        class_243 segmentVec = end.method_1020(start).method_1021(1.0 / segments);

        for (int i = 0; i < segments; i++) {
            // Points are taken from start rather than the jittered current, so jitter does not add
            // up and the arc stays on the line.
            class_243 next = start.method_1019(segmentVec.method_1021(i + 1));

            // Inject random jitter to create a chaotic electric zig-zag arc
            double jitterX = (Math.random() - 0.5) * 0.45;
            double jitterY = (Math.random() - 0.5) * 0.45;
            double jitterZ = (Math.random() - 0.5) * 0.45;

            class_243 jitteredPoint = next.method_1031(jitterX, jitterY, jitterZ);
            // The last point is jittered too, so the arc ends near but not exactly at end.
            spawnRay(world, current, jitteredPoint, particle, 0.25); // Call our solid line caster
            current = jitteredPoint;
        }
    }

    /**
     * A double helix rising up from the base position.
     */
    public static void spawnRisingDoubleHelix(class_3218 world, class_243 base, double height, double radius, class_2394 particle1, class_2394 particle2) {
        int steps = 30;
        for (int i = 0; i < steps; i++) {
            // Progress stops below 1, so the top point is one step short of the full height.
            double progress = (double) i / steps;
            double y = base.field_1351 + progress * height;
            double angle1 = progress * Math.PI * 4.0; // Twirl twice along the way
            double angle2 = angle1 + Math.PI; // Out of phase by half a circle

            double x1 = base.field_1352 + radius * Math.cos(angle1);
            double z1 = base.field_1350 + radius * Math.sin(angle1);
            double x2 = base.field_1352 + radius * Math.cos(angle2);
            double z2 = base.field_1350 + radius * Math.sin(angle2);

            world.method_14199(particle1, x1, y, z1, 1, 0, 0.05, 0, 0.02);
            world.method_14199(particle2, x2, y, z2, 1, 0, 0.05, 0, 0.02);
        }
    }
}
