/*
 * A projectile entity tied to the ModItems.CANNONBALL item. The superclass drives flight and hands
 * impacts to method_7488 and entity hits to method_7454, which this class overrides. method_26958
 * filters targets so the shot never strikes itself, its owner, the owner's method_5854 result or
 * any CannonEntity. method_5773 adds a per-tick particle and a 200-tick lifetime limit.
 */
package com.example.feudalrights.entity.projectile;

import com.example.feudalrights.entity.CannonEntity;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_3856;
import net.minecraft.class_3966;

public class CannonballEntity extends class_1665 implements class_3856 {

    public CannonballEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Passes a fresh ModItems.CANNONBALL stack and the owner to the superclass, with the trailing
     * argument passed as null.
     */
    public CannonballEntity(class_1937 world, class_1309 owner) {
        super(ModEntities.CANNONBALL, owner, world, new class_1799(ModItems.CANNONBALL), null);
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(ModItems.CANNONBALL);
    }

    @Override
    public class_1799 method_7495() {
        return method_54759();
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        if (entity == this) return false;
        // The owner checks run only when method_24921 is non-null, so a cannonball with no owner
        // excludes just itself and cannons.
        if (method_24921() != null && entity == method_24921()) return false;
        if (method_24921() != null && entity == method_24921().method_5854()) return false;
        if (entity instanceof CannonEntity) return false;
        return super.method_26958(entity);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Runs only when the world's field_9236 flag is false and the hit type is not field_1333.
        // Any other hit type explodes here after super has handled it.
        if (!method_37908().field_9236 && hitResult.method_17783() != class_239.class_240.field_1333) {
            // Explode on impact, then remove the projectile
            method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), 2.0f, class_1937.class_7867.field_40890);
            method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        
        // Cannons take no direct hit damage or knockback from cannonballs
        if (target instanceof CannonEntity) {
            return;
        }
        
        // Deals a flat 20.0 through a source built from this entity and its owner. It then pushes
        // the target along the normalized velocity scaled by 1.5, so the push strength does not
        // depend on the cannonball's speed.
        target.method_5643(method_48923().method_48811(this, method_24921()), 20.0f);
        // Knockback effect on hit
        target.method_60491(method_18798().method_1029().method_1021(1.5D));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client-side smoke trail while in flight
        if (method_37908().field_9236 && !field_7588 && this.field_6012 > 2) {
            method_37908().method_8406(class_2398.field_11251, method_23317(), method_23318(), method_23321(), 0.0D, 0.0D, 0.0D);
        }
        // Remove projectile after 200 ticks
        if (this.field_6012 > 200) {
            method_31472();
        }
    }
}
