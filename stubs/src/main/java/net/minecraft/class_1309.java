// Stand-in for Minecraft's LivingEntity (class_1309): only what this mod calls.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public float field_6241, field_6250, field_6283; // headYaw, forwardSpeed, bodyYaw
    public boolean field_6252; // handSwinging
    protected boolean field_6282; // jumping
    private float health = -1, lastDamageTaken; private boolean dead; private class_1268 activeHand; private int itemUseTime, swingTicks, deathTime;
    private final java.util.Map<class_6880<class_1320>, class_1324> attributes = new java.util.HashMap<>();
    private final java.util.Map<class_6880<class_1291>, class_1293> effects = new java.util.LinkedHashMap<>();
    private final java.util.Map<class_1304, class_1799> equipment = new java.util.EnumMap<>(class_1304.class);
    public class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }
    protected class_1309() { super(); }
    public class_1324 method_5996(class_6880<class_1320> attribute) { // getAttributeInstance
        class_1324 inst = attributes.get(attribute);
        if (inst == null) { class_5132 defaults = net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.get(method_5864()); Double v = defaults == null ? null : defaults.values().get(attribute); if (v == null) v = LIVING_DEFAULTS.get(attribute); if (v == null && attribute == class_5134.field_23721 && this instanceof class_1657) v = 1.0; if (v == null) return null; inst = new class_1324(v); attributes.put(attribute, inst); }
        return inst;
    }
    /** The attributes every living entity has, as the game's living attributes give them: max health 20, no armor, toughness or knockback resistance. */
    private static final java.util.Map<class_6880<class_1320>, Double> LIVING_DEFAULTS = java.util.Map.of(class_5134.field_23716, 20.0, class_5134.field_23724, 0.0, class_5134.field_23725, 0.0, class_5134.field_23718, 0.0);
    /** The attribute's value with the modifiers of every equipped stack that apply to its slot added: the stack's component, or the item's own when it holds none; as in the game, one modifier counts for each id. */
    public double method_45325(class_6880<class_1320> attribute) { // getAttributeValue
        class_1324 i = method_5996(attribute);
        if (i == null) return 0.0;
        java.util.Map<class_2960, Double> modifiers = new java.util.HashMap<>();
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            class_9285 component = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
            if (component.comp_2393().isEmpty() && !stack.method_7960()) component = stack.method_7909().getAttributeModifiers();
            for (class_9285.class_9287 e : component.comp_2393()) if (e.comp_2395() == attribute && e.comp_2397() != null && e.comp_2397().matches(slot)) modifiers.put(e.comp_2396().comp_2447(), e.comp_2396().comp_2449());
        }
        return i.method_6194() + modifiers.values().stream().mapToDouble(Double::doubleValue).sum();
    }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); } // getMaxHealth
    /**
     * Health starts at -1 here and takes the max health on its first read; the game sets it on
     * construction.
     */
    public float method_6032() { if (health < 0) health = method_6063(); return health; } // getHealth
    public void method_6025(float amount) { if (method_6032() > 0) method_6033(method_6032() + amount); } // heal
    public boolean method_29504() { return method_6032() <= 0; } // isDead
    public boolean method_5805() { return super.method_5805() && method_6032() > 0; } // isAlive
    public boolean method_5643(class_1282 source, float amount) { // damage
        if (method_37908() == null || method_37908().field_9236 || dead || method_6032() <= 0) return false;
        // Within the cooldown after a hit (timeUntilRegen above 10) only the excess over the last damage is dealt.
        if (field_6008 > 10 && amount <= lastDamageTaken) return false;
        method_6033(method_6032() - applyArmorToDamage(source, field_6008 > 10 ? amount - lastDamageTaken : amount));
        if (field_6008 <= 10) field_6008 = 20;
        lastDamageTaken = amount;
        if (method_6032() <= 0) method_6078(source);
        return true;
    }
    /** Damage from a source outside the bypasses_armor tag is lessened by the armor and its toughness, by the game's formula. */
    private float applyArmorToDamage(class_1282 source, float amount) {
        if (source.method_48789(BYPASSES_ARMOR)) return amount;
        float armor = method_6096(), toughness = (float) method_45325(class_5134.field_23725);
        return amount * (1.0F - class_3532.method_15363(armor - amount / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F) / 25.0F);
    }
    private static final class_6862<Object> BYPASSES_ARMOR = class_6862.method_40092(null, class_2960.method_60656("bypasses_armor")).add("onFire").add("flyIntoWall").add("generic").add("wither").add("freeze").add("magic").add("indirectMagic").add("outOfWorld");
    /** Dies: drops its equipment and its inventory (on a server) and fires AFTER_DEATH. */
    public void method_6078(class_1282 source) { // onDeath
        if (dead) return;
        dead = true;
        if (method_37908() instanceof class_3218 sw) { method_6099(sw, source, source.method_5529() instanceof class_1657); method_16078(); }
        if (!method_37908().field_9236) net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }
    public boolean isDeadFlag() { return dead; }
    public void revive() { dead = false; health = method_6063(); }
    /**
     * Here a new effect simply replaces the old one and is never refused; the game merges them and
     * can refuse one.
     */
    public boolean method_6092(class_1293 effect) { effects.put(effect.method_5579(), effect); return true; } // addStatusEffect
    public boolean method_6059(class_6880<class_1291> type) { return effects.containsKey(type); } // hasStatusEffect
    public class_1293 method_6112(class_6880<class_1291> type) { return effects.get(type); } // getStatusEffect
    public boolean method_6016(class_6880<class_1291> type) { return effects.remove(type) != null; } // removeStatusEffect
    public java.util.Collection<class_1293> method_6026() { return effects.values(); } // getStatusEffects
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); } // getEquippedStack
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); } // equipStack
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); } // getStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); } // setStackInHand
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); } // getMainHandStack
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); } // getOffHandStack
    public boolean method_24518(class_1792 item) { return method_6047().method_31574(item) || method_6079().method_31574(item); } // isHolding
    public Iterable<class_1799> method_5661() { return java.util.List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172), method_6118(class_1304.field_6174), method_6118(class_1304.field_6169)); } // getArmorItems
    public int method_6096() { return (int) method_45325(class_5134.field_23724); } // getArmor
    public void method_6019(class_1268 hand) { activeHand = hand; itemUseTime = 0; } // setCurrentHand
    public boolean method_6115() { return activeHand != null; } // isUsingItem
    public class_1268 method_6058() { return activeHand == null ? class_1268.field_5808 : activeHand; } // getActiveHand
    public class_1799 method_6030() { return activeHand == null ? class_1799.field_8037 : method_5998(activeHand); } // getActiveItem
    public void method_6021() { activeHand = null; itemUseTime = 0; } // clearActiveItem
    /** Finishes the item in use at once, as holding use until it is done would. */
    public void finishUsingActiveItem() { if (activeHand == null) return; class_1268 hand = activeHand; class_1799 stack = method_5998(hand); class_1799 result = stack.method_7909().method_7861(stack, method_37908(), this); method_6122(hand, result); method_6021(); }
    /**
     * Only one item is taken here; the game also plays the eating sound and applies the food's
     * effects.
     */
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) { stack.method_7934(1); return stack; } // eatFood
    public void method_6104(class_1268 hand) { field_6252 = true; swingTicks = -1; } // swingHand
    /**
     * Only the world is compared here; the game also needs a clear line of sight.
     */
    public boolean method_6057(class_1297 e) { return e.method_37908() == method_37908(); } // canSee
    public boolean method_6121(class_1297 target) { return target.method_5643(method_48923().method_48812(this), (float) method_45325(class_5134.field_23721)); } // tryAttack
    /** Pushed away from (x, z) by the strength less its knockback resistance, half its velocity kept; lifted when on the ground. */
    public void method_6005(double strength, double x, double z) { // takeKnockback
        strength *= 1.0 - method_45325(class_5134.field_23718);
        if (strength <= 0) return;
        class_243 v = method_18798(), push = new class_243(x, 0, z).method_1029().method_1021(strength);
        method_18800(v.field_1352 / 2 - push.field_1352, onGround ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351, v.field_1350 / 2 - push.field_1350);
    }
    public boolean method_6039() { return method_6115() && method_6030().method_7909().method_7853(method_6030()) == class_1839.field_8949; } // isBlocking
    public class_1306 method_6068() { return class_1306.field_6183; } // getMainArm
    /** A tick: the damage cooldown runs down; a dead body (not a player, who respawns) is removed 20 ticks after its death; a hand swing ends after six ticks, effects run down; a body the server moves (not a player, whose client moves it) goes by its velocity, falls and slows, and on a climbable block goes at most 0.15 a tick and climbs 0.2 against a wall or jumping. */
    public void method_5773() { // tick
        super.method_5773();
        if (field_6008 > 0) field_6008--;
        if (method_29504() && ++deathTime >= 20 && !(this instanceof class_1657) && !method_37908().field_9236) { method_5650(class_1297.class_5529.field_26998); return; }
        if (field_6252 && ++swingTicks >= 6) { field_6252 = false; swingTicks = 0; }
        effects.values().removeIf(e -> !e.tickDown());
        if (this instanceof class_1657 || method_37908() == null || method_37908().field_9236) return;
        class_243 v = method_18798();
        if (method_6101()) method_18800(class_3532.method_15350(v.field_1352, -0.15, 0.15), Math.max(v.field_1351, -0.15), class_3532.method_15350(v.field_1350, -0.15, 0.15));
        fall(0, 0.08, 0.98, 0.91, 0.546);
        if ((field_5976 || field_6282) && method_6101()) method_18800(method_18798().field_1352, (0.2 - 0.08) * 0.98, method_18798().field_1350);
    }
    /** On a block of the climbable tag (its blocks come from the data's tags/block/climbable.json). */
    public boolean method_6101() { return method_37908().method_8320(method_24515()).method_26164(CLIMBABLE); } // isClimbing
    private static final class_6862<class_2248> CLIMBABLE = class_6862.method_40092(null, class_2960.method_60656("climbable"));
    public void setJumping(boolean v) { field_6282 = v; }
    public void method_5636(float v) { field_6283 = v; } // setBodyYaw
    protected void method_16078() {} // dropInventory
    public class_1304 method_32326(class_1799 itemStack) { return itemStack.method_7909() instanceof class_1738 armor ? armor.method_7685() : itemStack.method_31574(class_1802.field_8255) ? class_1304.field_6171 : class_1304.field_6173; } // getPreferredEquipmentSlot
    protected class_3414 method_6002() { return null; } // getDeathSound
    protected class_3414 method_6011(class_1282 damageSource) { return null; } // getHurtSound
    public void method_6033(float f) { health = class_3532.method_15363(f, 0.0F, method_6063()); } // setHealth
    public float method_6055(float f) { return field_6252 ? Math.max(0, swingTicks - 1 + f) / 6.0F : 0.0F; } // getHandSwingProgress: from the last tick's progress toward this one's
    protected void method_6099(class_3218 serverWorld, class_1282 damageSource, boolean flag) {} // dropEquipment
}
