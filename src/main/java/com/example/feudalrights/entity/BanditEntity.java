package com.example.feudalrights.entity;

import java.util.EnumSet;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5530;

import org.jetbrains.annotations.Nullable;

/**
 * Hostile melee mob that blocks hits with its offhand item and retreats to heal when low on
 * health.
 */
public class BanditEntity extends class_1588 {
    private int shieldCooldown = 0;
    private int potionCooldown = 0;

    public BanditEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    // --- Atributos ---
    public static class_5132.class_5133 createBanditAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 24.0D)
                .method_26868(class_5134.field_23719, 0.30D)
                .method_26868(class_5134.field_23721, 7.0D);   // Dano forte
    }

    // --- Equipamento (Loot Inicial) ---
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        // Mão principal
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8475));

        // Mão secundária (usada para bloquear)
        this.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));

        // Cabeça
        this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8267));

        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    // --- Mente (AI) ---
    @Override
    protected void method_5959() {
        // 1. Nadar
        this.field_6201.method_6277(1, new class_1347(this));

        // 2. Lógica de Defesa e Cura (Prioridade alta quando ferido)
        this.field_6201.method_6277(2, new FleeAndHealGoal(this));

        // 3. Ataque Corpo a Corpo (Rápido e Agressivo)
        this.field_6201.method_6277(3, new class_1366(this, 1.2D, true));

        // 4. Movimento (Vaguear)
        this.field_6201.method_6277(4, new class_1394(this, 1.0D));

        // 5. Observação
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        // --- ALVOS ---
        // 1. Players (Rebeldes)
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));

        // 2. Guards (Inimigos da Lei)
        this.field_6185.method_6277(2, new class_1400<>(this, GuardEntity.class, true));

        // 3. Caravanas (Alvos de Saque)
        this.field_6185.method_6277(3, new class_1400<>(this, CaravanEntity.class, true));
    }

    // --- Tick (Escudo e Cooldowns) ---
    @Override
    public void method_5773() {
        // Cooldowns count down on both client and server; only the server decides when to raise or
        // lower the shield.
        super.method_5773();

        if (this.shieldCooldown > 0) this.shieldCooldown--;
        if (this.potionCooldown > 0) this.potionCooldown--;

        if (!this.method_37908().field_9236) {
            // Lógica Passiva de Escudo
            if (this.method_5968() != null) {
                // Se o alvo está a golpear e muito perto (< 4 blocos), levanta escudo
                if (this.method_5968().field_6252 && this.method_5739(this.method_5968()) < 4.0 && shieldCooldown == 0) {
                    this.method_6019(class_1268.field_5810); // Usa o item da mão secundária
                } else if (this.method_6115()) {
                    this.method_6021();
                }
            }
        }
    }

    // --- Defesa Passiva (Reduzir Dano) ---
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Se estiver bloqueando e receber dano
        if (this.method_6039() && amount > 0.0F) {
            this.method_5783(class_3417.field_15150, 1.0F, 1.0F);
            // 40 ticks (2 seconds) before the tick logic may raise the shield again.
            this.shieldCooldown = 40; // Delay entre bloqueios

            // Bloqueia 100% do dano e abaixa o escudo
            this.method_6021();
            // Returning false reports that no damage was taken.
            return false;
        }
        return super.method_5643(source, amount);
    }

    // --- CUSTOM GOALS ---

    static class FleeAndHealGoal extends class_1352 {
        private final BanditEntity bandit;

        public FleeAndHealGoal(BanditEntity bandit) {
            this.bandit = bandit;
            // Holding the movement control keeps the melee goal from steering the bandit back to its target.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Se vida < 8 e potion pronta
            return this.bandit.method_6032() < 8.0F && this.bandit.potionCooldown == 0 && this.bandit.method_5968() != null;
        }

        @Override
        public void method_6269() {
            // Foge para um ponto afastado
            class_243 pos = class_5530.method_31504(this.bandit, 10, 5, -2, this.bandit.method_23317(), this.bandit.method_23321(), 1.57);
            if (pos != null) {
                this.bandit.method_5942().method_6337(pos.field_1352, pos.field_1351, pos.field_1350, 1.4D);
            }
        }

        @Override
        public void method_6268() {
            // Heals whenever navigation is idle, which includes the case where no flee position
            // was found.
            if (this.bandit.method_5942().method_6357()) {
                // Chegou no local seguro, CURA
                this.drinkPotion();
            }
        }

        private void drinkPotion() {
            this.bandit.method_6025(6.0F); // Cura 3 corações
            this.bandit.method_5783(class_3417.field_14565, 1.0F, 1.0F);
            // 30 segundos até poder curar de novo
            this.bandit.potionCooldown = 600;
        }
    }
}
