/*
 * One generic renderer for mob entities of type T that draws them with a humanoid model and
 * chooses a texture by entity class. The constructor attaches two extra layers through
 * method_4046: one is built from two more humanoid models, and the other from an object supplied
 * by the context. method_3931 maps guards, peasants and bandits to their own textures.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;

import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.minecraft.class_970;
import net.minecraft.class_989;

public class HumanoidRenderer<T extends class_1308> extends class_909<T, class_591<T>> {
    private static final class_2960 PEASANT_TEXTURE = class_2960.method_60655("feudalrights", "textures/entity/peasant.png");
    private static final class_2960 GUARD_TEXTURE = class_2960.method_60655("feudalrights", "textures/entity/guard.png");
    private static final class_2960 BANDIT_TEXTURE = class_2960.method_60655("feudalrights", "textures/entity/bandit.png");

    public HumanoidRenderer(class_5617.class_5618 context) {
        // The false argument goes to the model, and the 0.5f value goes straight to the superclass
        // constructor.
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
        this.method_4046(new class_970<>(this, new class_572<>(context.method_32167(class_5602.field_27579)), new class_572<>(context.method_32167(class_5602.field_27580)), context.method_48481()));
        this.method_4046(new class_989<>(this, context.method_43338()));
    }

    @Override
    public class_2960 method_3931(T entity) {
        // The checks run in the order guard, peasant, bandit, so an entity that is an instance of
        // more than one of these classes gets the first match; any other T falls back to the
        // peasant texture.
        if (entity instanceof GuardEntity) return GUARD_TEXTURE;
        if (entity instanceof PeasantEntity) return PEASANT_TEXTURE;
        if (entity instanceof BanditEntity) return BANDIT_TEXTURE;
        return PEASANT_TEXTURE;
    }
}
