// Stand-in for Minecraft's Entity (class_1297): only what this mod calls.
package net.minecraft;

public abstract class class_1297 implements class_1275, class_5568, class_2172 {
    public double field_5969; // prevZ
    public class_5819 field_5974; // random
    public boolean field_5976; // horizontalCollision
    public float field_5982; // prevYaw
    public class_2945 field_6011; // dataTracker
    public int field_6012; // age
    public double field_6014; // prevX
    public float field_6017; // fallDistance
    public boolean field_6037; // velocityModified
    protected class_1297() {}
    public class_1297(class_1299<?> type, class_1937 world) {  }
    public void method_18382() {} // calculateDimensions
    public class_243 method_18798() { return null; } // getVelocity
    public void method_18799(class_243 vec3d) {} // setVelocity
    public void method_18800(double d, double d2, double d3) {} // setVelocity
    public class_243 method_19538() { return null; } // getPos
    public double method_23317() { return 0.0; } // getX
    public double method_23318() { return 0.0; } // getY
    public double method_23319() { return 0.0; } // getRandomBodyY
    public double method_23320() { return 0.0; } // getEyeY
    public double method_23321() { return 0.0; } // getZ
    public double method_23322(double d) { return 0.0; } // getParticleX
    public double method_23325(double d) { return 0.0; } // getParticleZ
    public void method_29239() {} // dismountVehicle
    public void method_29495(class_243 vec3d) {} // refreshPositionAfterTeleport
    public void method_31472() {} // discard
    public class_1923 method_31476() { return null; } // getChunkPos
    public int method_31477() { return 0; } // getBlockX
    public int method_31478() { return 0; } // getBlockY
    public int method_31479() { return 0; } // getBlockZ
    public class_1297 method_31483() { return this; } // getFirstPassenger
    public boolean method_32314() { return false; } // isFrozen
    public void method_32317(int i) {} // setFrozenTicks
    public class_243 method_33571() { return null; } // getEyePos
    public float method_36454() { return 0.0F; } // getYaw
    public float method_36455() { return 0.0F; } // getPitch
    public void method_36456(float f) {} // setYaw
    public void method_36457(float f) {} // setPitch
    public class_1937 method_37908() { return null; } // getWorld
    public float method_43078() { return 0.0F; } // getBodyYaw
    public boolean method_48105(class_3218 world, double x, double y, double z, java.util.Set<?> flags, float yaw, float pitch) { return false; } // teleport
    public class_8109 method_48923() { return null; } // getDamageSources
    public boolean method_5624() { return false; } // isSprinting
    public boolean method_5626(class_1297 entity) { return false; } // hasPassenger
    public void method_5636(float f) {} // setBodyYaw
    public void method_5639(float f) {} // setOnFireFor
    public boolean method_5643(class_1282 damageSource, float f) { return false; } // damage
    public double method_5649(double d, double d2, double d3) { return 0.0; } // squaredDistanceTo
    public void method_5650(class_1297.class_5529 removalReason) {} // remove
    public void method_5652(class_2487 nbtCompound) {} // writeCustomDataToNbt
    public void method_5665(class_2561 text) {} // setCustomName
    public net.minecraft.server.MinecraftServer method_5682() { return null; } // getServer
    public boolean method_5687(int i) { return false; } // hasPermissionLevel
    protected void method_5693(class_2945.class_9222 builder) {} // initDataTracker
    public float method_5695(float f) { return 0.0F; } // getPitch
    public float method_5705(float f) { return 0.0F; } // getYaw
    public class_1542 method_5706(class_1935 itemConvertible) { return null; } // dropItem
    public double method_5707(class_243 vec3d) { return 0.0; } // squaredDistanceTo
    public boolean method_5715() { return false; } // isSneaking
    public class_243 method_5720() { return null; } // getRotationVector
    public boolean method_5722(class_1297 entity) { return false; } // isTeammate
    public void method_5728(boolean flag) {} // setSprinting
    public boolean method_5738(java.lang.String string) { return false; } // removeCommandTag
    public float method_5739(class_1297 entity) { return 0.0F; } // distanceTo
    public class_239 method_5745(double d, float f, boolean flag) { return null; } // raycast
    public boolean method_5747(float f, float f2, class_1282 damageSource) { return false; } // handleFallDamage
    public void method_5749(class_2487 nbtCompound) {} // readCustomDataFromNbt
    public java.util.Set<String> method_5752() { return null; } // getCommandTags
    public boolean method_5753() { return false; } // isFireImmune
    public void method_5762(double d, double d2, double d3) {} // addVelocity
    public boolean method_5765() { return false; } // hasVehicle
    public void method_5773() {} // tick
    public class_1542 method_5775(class_1799 itemStack) { return null; } // dropStack
    public boolean method_5780(java.lang.String string) { return false; } // addCommandTag
    public boolean method_5782() { return false; } // hasPassengers
    public void method_5783(class_3414 soundEvent, float f, float f2) {} // playSound
    public float method_5791() { return 0.0F; } // getHeadYaw
    public boolean method_5799() { return false; } // isTouchingWater
    public boolean method_5804(class_1297 entity) { return false; } // startRiding
    public boolean method_5805() { return false; } // isAlive
    public void method_5808(double d, double d2, double d3, float f, float f2) {} // refreshPositionAndAngles
    public boolean method_5809() { return false; } // isOnFire
    public boolean method_5810() { return false; } // isPushable
    public void method_5814(double d, double d2, double d3) {} // setPosition
    public class_243 method_5828(float f) { return null; } // getRotationVec
    public void method_5847(float f) {} // setHeadYaw
    public class_1297 method_5854() { return this; } // getVehicle
    public double method_5858(class_1297 entity) { return 0.0; } // squaredDistanceTo
    public class_1299<?> method_5864() { return null; } // getType
    protected void method_5865(class_1297 entity, class_1297.class_4738 positionUpdater) {} // updatePassengerPosition
    public boolean method_5869() { return false; } // isSubmergedInWater
    public boolean method_5873(class_1297 entity, boolean flag) { return false; } // startRiding
    public void method_5875(boolean flag) {} // setNoGravity
    public void method_5880(boolean flag) {} // setCustomNameVisible
    public class_5819 method_59922() { return null; } // getRandom
    public void method_60491(class_243 vec3d) {} // addVelocity
    public boolean method_7325() { return false; } // isSpectator

    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    public enum class_5529 {
        ;
    }
}
