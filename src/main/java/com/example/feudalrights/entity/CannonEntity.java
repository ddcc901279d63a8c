package com.example.feudalrights.entity;

import com.example.feudalrights.entity.projectile.CannonballEntity;
import com.example.feudalrights.mixin.LivingEntityAccessor;
import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Stationary rideable cannon; the rider aims it with their view and fires with the jump key while
 * holding cannonballs.
 */
public class CannonEntity extends class_1314 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int cooldown = 0;

    public CannonEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        // Sem IA de pathfinding (ele não anda sozinho)
    }

    // --- ATRIBUTOS ---
    public static class_5132.class_5133 createCannonAttributes() {
        // Zero movement speed and full knockback resistance keep it in place; the only motion it
        // gets is the recoil push in fire.
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 50.0D)
                .method_26868(class_5134.field_23719, 0.0D) // NÃO ANDA
                .method_26868(class_5134.field_23718, 1.0D) // Imune a knockback
                .method_26868(class_5134.field_23717, 0.0D);
    }

    // --- ANIMAÇÕES ---
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            // O canhão é estático, sem animação de andar.
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // --- LÓGICA DE JOGADOR ---

    @Override
    public boolean method_5810() {
        return false; // Não se empurra
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.cooldown > 0) {
            this.cooldown--;
        }

        // Body, head and yaw all follow the rider's yaw each tick so the muzzle direction used in
        // fire matches where the player looks.
        if (this.method_31483() instanceof class_1657 player) {
            // Sincroniza a rotação do canhão com a câmara do jogador
            this.method_36456(player.method_36454());
            this.method_5847(player.method_36454());
            this.method_5636(player.method_36454());

            // Limita o pitch (ângulo vertical) para não dar tiros para dentro do chão
            float clampedPitch = class_3532.method_15363(player.method_36455(), -40.0F, 15.0F);
            this.method_36457(clampedPitch);

            // Congela o movimento (quem move é o player)
            this.method_18799(class_243.field_1353);

            // Verifica input de disparo (Barra de Espaço / Jump)
            if (((LivingEntityAccessor)player).isJumping()) {
                this.tryShoot(player);
            }
        }
    }

    private void tryShoot(class_1657 player) {
        // Only the server spawns projectiles and uses up ammo.
        if (this.method_37908().field_9236) return;

        if (this.cooldown > 0) {
            return;
        }

        // Verifica munição nas mãos do PLAYER
        class_1799 ammoStack = class_1799.field_8037;

        // Olha só na mão principal e secundária, pois ele segura na mão
        if (player.method_6047().method_31574(ModItems.CANNONBALL)) {
            ammoStack = player.method_6047();
        } else if (player.method_6079().method_31574(ModItems.CANNONBALL)) {
            ammoStack = player.method_6079();
        }

        // Creative players fire with no ammo and nothing is consumed.
        if (ammoStack.method_7960() && !player.method_7337()) {
            // Dica: "Segure uma Bala de Canhão na mão!"
            if (this.field_6012 % 20 == 0) { // Spam controlado
                player.method_7353(class_2561.method_43471("message.feudalrights.cannon.no_ammo"), true);
            }
            return;
        }

        // DISPARO!
        this.fire(player);

        if (!player.method_7337()) {
            ammoStack.method_7934(1);
        }
    }

    private void fire(class_1657 shooter) {
        // 1. Cria a bala
        CannonballEntity ball = new CannonballEntity(this.method_37908(), shooter);
        class_243 dir = this.method_5720();

        // Posição na boca do canhão (um pouco à frente)
        ball.method_5814(this.method_23317() + dir.field_1352 * 3.0, this.method_23318() + 1.5, this.method_23321() + dir.field_1350 * 3.0);

        // Velocidade alta (3.5F) e pouco desvio (0.5F)
        ball.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 3.5F, 0.5F);

        this.method_37908().method_8649(ball);

        // 2. Efeitos (Som e Knockback no Canhão)
        this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.generic.explode")), 3.0F, 0.7F);
        // Recoil is a small horizontal push opposite to the shot: facing +X it moves -0.2 on X.
        this.method_5762(-dir.field_1352 * 0.2, 0.0, -dir.field_1350 * 0.2); // Recuo

        // 3. Cooldown
        this.cooldown = 40; // 2 segundos
    }

    // --- MONTARIA ---

    @Override
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        // The default positioning runs first; living riders are then moved to a seat behind the
        // barrel.
        super.method_5865(passenger, positionUpdater);
        if (passenger instanceof class_1309 livingPassenger) {
            // Player senta ATRÁS do canhão (não em cima dele, para não atrapalhar a visão)
            float yaw = this.method_36454();

            double bodyYawRad = java.lang.Math.toRadians(yaw);

            // Distância atrás do canhão (1.5 blocos)
            double distBehind = 1.5;

            // With yaw 0 (looking +Z) the seat is at z - 1.5; with yaw 90 it is at x + 1.5,
            // opposite the -X facing.
            double seatX = java.lang.Math.sin(bodyYawRad) * distBehind;
            double seatZ = -java.lang.Math.cos(bodyYawRad) * distBehind;

            positionUpdater.accept(livingPassenger,
                    this.method_23317() + seatX,
                    this.method_23318(),
                    this.method_23321() + seatZ);
        }
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (this.method_5626(player)) return class_1269.field_5811; // Já estás montado

        // One rider at a time; any other player is refused while it is occupied.
        if (this.method_5782()) return class_1269.field_5814; // Já tem outro ocupante

        if (!this.method_37908().field_9236) {
            player.method_5804(this);
            player.method_7353(class_2561.method_43471("message.feudalrights.cannon.instructions"), true);
            // "Shift para sair", "Espaço para atirar", "Mover Rato para mirar"
        }
        return class_1269.field_5812;
    }
}
