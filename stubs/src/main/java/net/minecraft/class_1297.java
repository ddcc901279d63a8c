// Stand-in for Minecraft's Entity (class_1297): only what this mod calls.
package net.minecraft;

/**
 * Holds position, rotation, velocity, riding and tags in plain fields and gives every entity one
 * fixed size, 0.6 wide and 1.8 tall with eyes at 1.62, where Minecraft's Entity takes its box and
 * eye height from its dimensions.
 */
public abstract class class_1297 implements class_1275, class_5568, class_2172 {
    private static int nextId;
    public class_5819 field_5974 = class_5819.method_43047(); // random
    public class_2945 field_6011 = new class_2945(); // dataTracker
    public int field_6012, field_6008; // age, timeUntilRegen
    public double field_6014, field_5969; // prevX, prevZ
    public float field_5982, field_6017; // prevYaw, fallDistance
    public boolean field_5976, field_6037; // horizontalCollision, velocityModified
    protected class_1937 world; protected final class_1299<?> type; private final int id = ++nextId;
    protected java.util.UUID uuid = java.util.UUID.randomUUID();
    private double x, y, z; private float yaw, pitch; private class_243 velocity = class_243.field_1353;
    private class_1297.class_5529 removal; private class_2561 customName; private boolean customNameVisible, sneaking, sprinting, noGravity;
    private int fireTicks, frozenTicks; private class_1297 vehicle; private final java.util.List<class_1297> passengers = new java.util.ArrayList<>();
    private final java.util.Set<String> commandTags = new java.util.HashSet<>();
    public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; class_2945.class_9222 b = new class_2945.class_9222(); method_5693(b); field_6011.defaults(b); }
    protected class_1297() { this(null, null); }
    protected void method_5693(class_2945.class_9222 builder) {} // initDataTracker
    public int method_5628() { return id; } // getId
    public java.util.UUID method_5667() { return uuid; } // getUuid
    public void setUuid(java.util.UUID u) { uuid = u; }
    public class_1299<?> method_5864() { return type; } // getType
    public class_1937 method_37908() { return world; } // getWorld
    public void setWorld(class_1937 w) { world = w; }
    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); } // getServer
    /**
     * Without a custom name this is literal text of the type's registry id, or the class name for
     * a null type, where Minecraft gives the type's translated name; getDisplayName here adds no
     * team styling or hover text.
     */
    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43470(type == null ? getClass().getSimpleName() : String.valueOf(class_7923.field_41177.method_10221(type))); } // getName
    public class_2561 method_5476() { return method_5477(); } // getDisplayName
    public void method_5665(class_2561 n) { customName = n; } // setCustomName
    public class_2561 method_5797() { return customName; } // getCustomName
    public boolean method_16914() { return customName != null; } // hasCustomName
    public void method_5880(boolean v) { customNameVisible = v; } // setCustomNameVisible
    public double method_23317() { return x; } // getX
    public double method_23318() { return y; } // getY
    public double method_23321() { return z; } // getZ
    public int method_31477() { return (int) Math.floor(x); } // getBlockX
    public int method_31478() { return (int) Math.floor(y); } // getBlockY
    public int method_31479() { return (int) Math.floor(z); } // getBlockZ
    public class_243 method_19538() { return new class_243(x, y, z); } // getPos
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); } // getBlockPos
    public class_1923 method_31476() { return new class_1923(method_24515()); } // getChunkPos
    public double method_23320() { return y + 1.62; } // getEyeY
    public class_243 method_33571() { return new class_243(x, method_23320(), z); } // getEyePos
    /**
     * Spreads over a fixed height of 1, where Minecraft scales the random offset by the entity's
     * height.
     */
    public double method_23319() { return y + field_5974.method_43058(); } // getRandomBodyY
    public double method_23322(double w) { return x + (field_5974.method_43058() * 2 - 1) * w * 0.3; } // getParticleX
    public double method_23325(double w) { return z + (field_5974.method_43058() * 2 - 1) * w * 0.3; } // getParticleZ
    public void method_5814(double nx, double ny, double nz) { x = nx; y = ny; z = nz; } // setPosition
    public void method_33574(class_243 p) { method_5814(p.field_1352, p.field_1351, p.field_1350); } // setPosition
    public void method_5808(double nx, double ny, double nz, float nyaw, float npitch) { method_5814(nx, ny, nz); yaw = nyaw; pitch = npitch; resetPosition(); } // refreshPositionAndAngles
    /** The previous position and yaw become the current ones, as the game does before each tick of the entity and on refreshPositionAndAngles. */
    public void resetPosition() { field_6014 = x; field_5969 = z; field_5982 = yaw; }
    public void method_29495(class_243 p) { method_33574(p); } // refreshPositionAfterTeleport
    public boolean method_48105(class_3218 w, double nx, double ny, double nz, java.util.Set<?> flags, float nyaw, float npitch) { if (w != world) { world = w; } method_5808(nx, ny, nz, nyaw, npitch); return true; } // teleport
    public float method_36454() { return yaw; } // getYaw
    public float method_36455() { return pitch; } // getPitch
    public void method_36456(float v) { yaw = v; } // setYaw
    public void method_36457(float v) { pitch = v; } // setPitch
    /**
     * The tick delta is ignored, where Minecraft's Entity interpolates from the previous rotation
     * to the current one, and getRotationVec ignores it too.
     */
    public float method_5705(float d) { return yaw; } // getYaw
    public float method_5695(float d) { return pitch; } // getPitch
    public float method_43078() { return yaw; } // getBodyYaw
    public void method_5636(float v) {} // setBodyYaw
    public float method_5791() { return yaw; } // getHeadYaw
    public void method_5847(float v) {} // setHeadYaw
    public class_243 method_5828(float d) { return class_243.method_1030(pitch, yaw); } // getRotationVec
    public class_243 method_5720() { return method_5828(1.0F); } // getRotationVector
    public class_243 method_18798() { return velocity; } // getVelocity
    public void method_18799(class_243 v) { velocity = v; } // setVelocity
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); } // setVelocity
    public void method_5762(double vx, double vy, double vz) { velocity = velocity.method_1031(vx, vy, vz); } // addVelocity
    public void method_60491(class_243 v) { velocity = velocity.method_1019(v); } // addVelocity
    public double method_5649(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; } // squaredDistanceTo
    public double method_5707(class_243 p) { return method_5649(p.field_1352, p.field_1351, p.field_1350); } // squaredDistanceTo
    public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); } // squaredDistanceTo
    public float method_5739(class_1297 e) { return (float) Math.sqrt(method_5858(e)); } // distanceTo
    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); } // getBoundingBox
    public boolean method_31481() { return removal != null; } // isRemoved
    public void method_5650(class_1297.class_5529 reason) { removal = reason; if (world != null) world.removeEntity(this); } // remove
    public void method_31472() { method_5650(class_1297.class_5529.field_26999); } // discard
    public boolean method_5805() { return removal == null; } // isAlive
    /**
     * Only counts age up and fire ticks down; Minecraft's tick runs baseTick, with fire, water,
     * portal and other checks.
     */
    public void method_5773() { field_6012++; if (fireTicks > 0) fireTicks--; } // tick
    public boolean method_5643(class_1282 source, float amount) { return false; } // damage
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); } // setOnFireFor
    public boolean method_5809() { return fireTicks > 0; } // isOnFire
    public boolean method_5753() { return false; } // isFireImmune
    public boolean method_32314() { return frozenTicks >= 140; } // isFrozen
    public void method_32317(int t) { frozenTicks = t; } // setFrozenTicks
    public boolean method_5715() { return sneaking; } // isSneaking
    public void setSneaking(boolean v) { sneaking = v; }
    public boolean method_5624() { return sprinting; } // isSprinting
    public void method_5728(boolean v) { sprinting = v; } // setSprinting
    public void method_5875(boolean v) { noGravity = v; } // setNoGravity
    protected boolean onGround;
    /** Moves by this much, stopped by the blocks with collision it meets (each a full cube): y first, then x and z. Sets horizontalCollision and onGround and clears the blocked parts of the velocity. */
    public void move(class_243 m) {
        class_238 b = method_5829();
        double dy = clip(b, 1, m.field_1351); b = new class_238(b.field_1323, b.field_1322 + dy, b.field_1321, b.field_1320, b.field_1325 + dy, b.field_1324);
        double dx = clip(b, 0, m.field_1352); b = new class_238(b.field_1323 + dx, b.field_1322, b.field_1321, b.field_1320 + dx, b.field_1325, b.field_1324);
        double dz = clip(b, 2, m.field_1350);
        method_5814(x + dx, y + dy, z + dz);
        field_5976 = dx != m.field_1352 || dz != m.field_1350;
        onGround = m.field_1351 < 0 && dy != m.field_1351;
        velocity = new class_243(dx != m.field_1352 ? 0 : velocity.field_1352, dy != m.field_1351 ? 0 : velocity.field_1351, dz != m.field_1350 ? 0 : velocity.field_1350);
    }
    /** How far box B may go along AXIS (0 x, 1 y, 2 z) up to D before a block stops it. */
    private double clip(class_238 b, int axis, double d) {
        if (d == 0 || world == null) return d;
        double[] min = {b.field_1323, b.field_1322, b.field_1321}, max = {b.field_1320, b.field_1325, b.field_1324};
        double[] lo = min.clone(), hi = max.clone();
        if (d > 0) hi[axis] += d; else lo[axis] += d;
        for (int i = (int) Math.floor(lo[0]); i < Math.ceil(hi[0]); i++) for (int j = (int) Math.floor(lo[1]); j < Math.ceil(hi[1]); j++) for (int k = (int) Math.floor(lo[2]); k < Math.ceil(hi[2]); k++) {
            class_2680 s = world.method_8320(new class_2338(i, j, k));
            if (s.method_26215() || !s.method_26204().settings.collidable) continue;
            int c = axis == 0 ? i : axis == 1 ? j : k;
            if (d > 0 && c >= max[axis] - 1.0E-7) d = Math.min(d, c - max[axis]);
            if (d < 0 && c + 1 <= min[axis] + 1.0E-7) d = Math.max(d, c + 1 - min[axis]);
        }
        return d;
    }
    /** One tick of a body the server moves: gravity before or after the move, then the vertical drag and the horizontal drag in the air or on the ground. */
    protected void fall(double gravityBefore, double gravityAfter, double verticalDrag, double airDrag, double groundDrag) {
        if (!noGravity) velocity = velocity.method_1031(0, -gravityBefore, 0);
        move(velocity);
        double h = onGround ? groundDrag : airDrag;
        velocity = new class_243(velocity.field_1352 * h, (velocity.field_1351 - (noGravity ? 0 : gravityAfter)) * verticalDrag, velocity.field_1350 * h);
    }
    public boolean method_7325() { return false; } // isSpectator
    public java.util.Set<String> method_5752() { return commandTags; } // getCommandTags
    public boolean method_5780(String t) { return commandTags.add(t); } // addCommandTag
    public boolean method_5738(String t) { return commandTags.remove(t); } // removeCommandTag
    /**
     * False even for level 0, which Minecraft's Entity, at permission level 0, passes.
     */
    public boolean method_5687(int level) { return false; } // hasPermissionLevel
    public boolean method_5722(class_1297 other) { return false; } // isTeammate
    public class_8109 method_48923() { return world.method_48963(); } // getDamageSources
    public class_5819 method_59922() { return field_5974; } // getRandom
    public class_1297 method_5854() { return vehicle; } // getVehicle
    public boolean method_5765() { return vehicle != null; } // hasVehicle
    public boolean method_5804(class_1297 v) { return method_5873(v, false); } // startRiding
    /**
     * Skips Minecraft's canStartRiding and canAddPassenger checks and does not leave a current
     * vehicle first, so that vehicle keeps this entity among its passengers.
     */
    public boolean method_5873(class_1297 v, boolean force) { if (v == this) return false; vehicle = v; v.passengers.add(this); return true; } // startRiding
    public void method_29239() { if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; } } // dismountVehicle
    public boolean method_5782() { return !passengers.isEmpty(); } // hasPassengers
    public boolean method_5626(class_1297 p) { return passengers.contains(p); } // hasPassenger
    public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); } // getFirstPassenger
    /**
     * Sets no pickup delay on the dropped item, where Minecraft's dropStack gives it the default
     * one.
     */
    public class_1542 method_5775(class_1799 stack) { if (stack.method_7960() || world == null) return null; class_1542 e = new class_1542(world, x, y, z, stack); world.method_8649(e); return e; } // dropStack
    public class_1542 method_5706(class_1935 item) { return method_5775(new class_1799(item)); } // dropItem
    public void method_5783(class_3414 sound, float volume, float pitch) {} // playSound
    public void method_5652(class_2487 nbt) {} // writeCustomDataToNbt
    public void method_5749(class_2487 nbt) {} // readCustomDataFromNbt
    @Override public String toString() { return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + x + ", " + y + ", " + z + "]"; }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interact
    public void method_18382() {} // calculateDimensions
    /**
     * Reports the up side on every hit and, when nothing is met, still a block hit at full reach,
     * where Minecraft reports the side struck and a missed result.
     */
    public class_239 method_5745(double d, float f, boolean flag) { // raycast: the first non-air block along the look within d, else the point at full reach
        class_243 eye = method_33571(), look = method_5720();
        for (double s = 0; s < d; s += 0.1) { class_243 p = eye.method_1019(look.method_1021(s)); class_2338 b = class_2338.method_49638(p); if (!world.method_22347(b)) return new class_3965(p, class_2350.field_11036, b, false); }
        class_243 end = eye.method_1019(look.method_1021(d));
        return new class_3965(end, class_2350.field_11036, class_2338.method_49638(end), false);
    }
    public boolean method_5747(float f, float f2, class_1282 damageSource) { return false; } // handleFallDamage
    public boolean method_5799() { return false; } // isTouchingWater
    public boolean method_5810() { return false; } // isPushable
    protected void method_5865(class_1297 entity, class_1297.class_4738 positionUpdater) {} // updatePassengerPosition
    public boolean method_5869() { return false; } // isSubmergedInWater

    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    public enum class_5529 {
        field_26998, field_26999;
    }
}
