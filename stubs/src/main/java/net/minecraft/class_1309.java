// Stand-in for Minecraft's LivingEntity (class_1309): only what this mod calls.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public float field_6241; // headYaw
    public float field_6250; // forwardSpeed
    public boolean field_6252; // handSwinging
    public float field_6283; // bodyYaw
    protected class_1309() {}
    public class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }
    protected void method_16078() {} // dropInventory
    public class_1799 method_18866(class_1937 world, class_1799 itemStack, class_4174 foodComponent) { return null; } // eatFood
    public boolean method_24518(class_1792 item) { return false; } // isHolding
    public boolean method_29504() { return false; } // isDead
    public class_1304 method_32326(class_1799 itemStack) { return null; } // getPreferredEquipmentSlot
    public double method_45325(class_6880 registryEntry) { return 0.0; } // getAttributeValue
    public Iterable<class_1799> method_5661() { return null; } // getArmorItems
    public void method_5673(class_1304 equipmentSlot, class_1799 itemStack) {} // equipStack
    public class_1324 method_5996(class_6880 registryEntry) { return null; } // getAttributeInstance
    public class_1799 method_5998(class_1268 hand) { return null; } // getStackInHand
    protected class_3414 method_6002() { return null; } // getDeathSound
    public void method_6005(double d, double d2, double d3) {} // takeKnockback
    protected class_3414 method_6011(class_1282 damageSource) { return null; } // getHurtSound
    public boolean method_6016(class_6880 registryEntry) { return false; } // removeStatusEffect
    public void method_6019(class_1268 hand) {} // setCurrentHand
    public void method_6021() {} // clearActiveItem
    public void method_6025(float f) {} // heal
    public class_1799 method_6030() { return null; } // getActiveItem
    public float method_6032() { return 0.0F; } // getHealth
    public void method_6033(float f) {} // setHealth
    public boolean method_6039() { return false; } // isBlocking
    public class_1799 method_6047() { return null; } // getMainHandStack
    public float method_6055(float f) { return 0.0F; } // getHandSwingProgress
    public boolean method_6057(class_1297 entity) { return false; } // canSee
    public class_1268 method_6058() { return null; } // getActiveHand
    public boolean method_6059(class_6880 registryEntry) { return false; } // hasStatusEffect
    public float method_6063() { return 0.0F; } // getMaxHealth
    public class_1306 method_6068() { return null; } // getMainArm
    public void method_6078(class_1282 damageSource) {} // onDeath
    public class_1799 method_6079() { return null; } // getOffHandStack
    public boolean method_6092(class_1293 statusEffectInstance) { return false; } // addStatusEffect
    public int method_6096() { return 0; } // getArmor
    protected void method_6099(class_3218 serverWorld, class_1282 damageSource, boolean flag) {} // dropEquipment
    public void method_6104(class_1268 hand) {} // swingHand
    public boolean method_6115() { return false; } // isUsingItem
    public class_1799 method_6118(class_1304 equipmentSlot) { return null; } // getEquippedStack
    public boolean method_6121(class_1297 entity) { return false; } // tryAttack
    public void method_6122(class_1268 hand, class_1799 itemStack) {} // setStackInHand
}
