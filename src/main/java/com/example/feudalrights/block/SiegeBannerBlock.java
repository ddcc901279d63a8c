/*
 * Places a siege banner and, on placement, decides whether the siege it starts may go ahead. Where
 * world.field_9236 is false and the placer is a class_1657, the checks run in a fixed order: an
 * estate must exist at the position, the placer must not own it, it must not already be under
 * siege at the current world counter, and WarManager must report the placer at war with it. The
 * first check that fails sends its message and breaks the banner through method_22352. On success
 * the placer is recorded on the SiegeBannerBlockEntity, a warning goes to the whole server, and a
 * raid horn plays for the estate's owner, heir, liege and anyone standing inside it. Counting is
 * done by the entity's tick, which method_31645 connects, and the entity's broken flag is set in
 * method_9536.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class SiegeBannerBlock extends class_2237 {

    /**
     * Built from the constructor that takes only settings, and returned by method_53969.
     */
    public static final MapCodec<SiegeBannerBlock> CODEC = method_54094(SiegeBannerBlock::new);

    /**
     * Spans 4 to 12, 0 to 16 and 4 to 12 on its three axes, a central column 8 of 16 units wide
     * and a full unit tall, and is returned for every state by method_9530.
     */
    private static final class_265 SHAPE = class_2248.method_9541(
            4.0, 0.0, 4.0,
            12.0, 16.0, 12.0
    );

    public SiegeBannerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a broken banner ends its siege as repelled; the block entity is also removed when its chunk unloads.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof SiegeBannerBlockEntity be) be.broken = true;
        // The flag is set before super runs, so it is already in place for anything super does to
        // the block entity; a change to another state of the same block leaves broken false.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each banner gets its own SiegeBannerBlockEntity, which holds the timer, the boss bar and
        // the placer id.
        return new SiegeBannerBlockEntity(pos, state);
    }

    /**
     * A placer that is not a class_1657 skips every check, so the banner stays, no placer id is
     * stored, and completion later scores no one.
     */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        if (!world.field_9236 && placer instanceof class_1657 player) {
            class_3218 sw = (class_3218) world;
            EstateManager manager = EstateManager.getServerState(sw);
            Estate estate = manager.getEstateAt(pos);

            // With no estate at the position, the banner is broken at once and none of the later
            // checks or announcements run.
            if (estate == null) {
                player.method_7353(class_2561.method_43471("message.feudalrights.siege.place_on_enemy_territory"), true);
                world.method_22352(pos, true);
                return;
            }

            // --- ПРОВЕРКИ ПЕРЕД НАЧАЛОМ ОСАДЫ ---

            // 1. Проверка: владелец ли?
            if (estate.getOwnerId().equals(player.method_5667())) {
                player.method_7353(class_2561.method_43471("message.feudalrights.siege.cannot_siege_self"), true);
                world.method_22352(pos, true); // ломаем блок баннера обратно
                return;
            }

            // 2. Проверка: не идет ли осада уже?
            if (estate.isUnderSiege(world.method_8510())) {
                player.method_7353(class_2561.method_43471("message.feudalrights.siege.already_sieged"), true);
                world.method_22352(pos, true);
                return;
            }

            // 3. Осаждать можно только при войне с владельцем поместья
            WarManager wm = WarManager.getServerState(sw);

            // Reached only after the ownership and siege checks pass; WarManager gets the placer's
            // method_5667 id, the estate and the class_3218 world.
            if (!wm.isAtWarWithEstate(player.method_5667(), estate, sw)) {
                player.method_7353(class_2561.method_43471("message.feudalrights.siege.need_war"), true);
                world.method_22352(pos, true);
                return;
            }

            // -----------------------------------------------------
            // Если прошли проверки — запускаем осаду

            // Запоминаем установившего знамя, чтобы начислить ему очки при захвате
            class_2586 be = world.method_8321(pos);
            // The entity is fetched again here; if something else sits at pos, the siege is still
            // announced, but placerId stays null and completion awards no capture score.
            if (be instanceof SiegeBannerBlockEntity bannerBe) {
                bannerBe.setPlacerId(player.method_5667());
            }

            player.method_7353(class_2561.method_43471("message.feudalrights.siege.started"), false);

            // Глобальное сообщение
            sw.method_8503().method_3760().method_43514(
                    class_2561.method_43470("§c§l[ОСАДА] §6" + player.method_5477().getString() +
                            " §cустановил Осадное Знамя во владении §e" + estate.getName() + "§c! " +
                            "У защитников есть 2 минуты на уничтожение знамени!"),
                    false
            );

            // Звук тревоги для СВОИХ
            sw.method_18456().forEach(p -> {
                // A player qualifies by any one of four tests; the heir and liege tests run only
                // when those ids are present, so a missing heir or liege never matches anyone.
                boolean isOwner = p.method_5667().equals(estate.getOwnerId());
                boolean isHeir = estate.hasHeir() && p.method_5667().equals(estate.getHeirId());
                boolean isLiege = estate.getLiegeId() != null && p.method_5667().equals(estate.getLiegeId());
                // Uses each player's current position, so anyone standing inside the estate hears
                // the horn, including the placer.
                boolean isInEstate = estate.contains(p.method_24515());

                // Every player who qualifies hears the horn at volume 1.5 and pitch 1.0; the liege
                // and heir messages go only to players who are not also the owner.
                if (isOwner || isHeir || isLiege || isInEstate) {
                    // Звук набата
                    p.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:event.raid.horn")), 1.5f, 1.0f);

                    // Уведомление для Сюзерена
                    if (isLiege && !isOwner) {
                        p.method_7353(class_2561.method_43470("§c§l[ТРЕВОГА СЮЗЕРЕНА] §eВаш вассал " + estate.getOwnerPlayerName() + " (" + estate.getName() + ") осажден врагом!"), false);
                    }

                    // Уведомление для Наследника
                    if (isHeir && !isOwner) {
                        p.method_7353(class_2561.method_43470("§c§l[ТРЕВОГА НАСЛЕДНИКА] §eПоместье вашего рода " + estate.getName() + " осаждено врагом!"), false);
                    }
                }
            });
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Returns a ticker only for ModBlocks.SIEGE_BANNER_ENTITY, and it forwards to
        // SiegeBannerBlockEntity.tick for every world it is given; tick itself branches on
        // field_9236.
        return method_31618(
                type,
                ModBlocks.SIEGE_BANNER_ENTITY,
                (tickWorld, tickPos, tickState, tickEntity) -> SiegeBannerBlockEntity.tick(tickWorld, tickPos, tickState, (SiegeBannerBlockEntity) tickEntity)
        );
    }
}
