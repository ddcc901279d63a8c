/*
 * Runs a banner's countdown and settles the siege when it ends. Where world.field_9236 is false,
 * each tick adds one to siegeTimer, fills a boss bar with siegeTimer/2400 and shows the whole
 * seconds left. At 2400, if an estate is still found at the banner, it starts a 36000-tick siege,
 * scores the placer, sets off an explosion, removes the banner and announces the breach. On the
 * other path it only emits a particle every 10 counts of the world counter. method_11012 shuts the
 * boss bar down and credits the estate owner with a repelled siege when SiegeBannerBlock set
 * broken and the timer lay strictly between 20 and 2400.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.registry.ModBlocks;

import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class SiegeBannerBlockEntity extends class_2586 {

    /**
     * Counts ticks on the path where field_9236 is false; 20 counts make one displayed second and
     * 2400 complete the capture.
     */
    private int siegeTimer = 0;
    /**
     * 2400 ticks at 20 per second matches the 2 minutes promised in SiegeBannerBlock's broadcast.
     */
    private static final int ACTIVATION_TIME = 2400;
    /**
     * One bar per banner; its players are rebuilt every 20 timer counts, and method_11012 or
     * completion shuts it down.
     */
    private final class_3213 bossBar;
    private UUID placerId = null; // ---> Записываем ID того, кто поставил знамя
    /** Set when the banner block itself is broken or replaced, as opposed to its chunk unloading. */
    boolean broken = false;

    public SiegeBannerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.SIEGE_BANNER_ENTITY, pos, state);
        this.bossBar = new class_3213(
                class_2561.method_43471("bossbar.feudalrights.siege.capture_territory"),
                class_1259.class_1260.field_5784,
                class_1259.class_1261.field_5795
        );
    }

    /**
     * SiegeBannerBlock calls this after placement; tick awards this id 50 score when the capture
     * completes.
     */
    public void setPlacerId(java.util.UUID id) {
        this.placerId = id;
        this.method_5431(); // Сохраняем в NBT
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SiegeBannerBlockEntity be) {
        if (world.field_9236) {
            // One particle every 10 counts, 1.5 above the centre of the banner's base, with an
            // upward velocity argument of 0.05.
            if (world.method_8510() % 10 == 0) {
                world.method_8406(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5, 0.0D, 0.05D, 0.0D);
            }
            return;
        }

        // --- СЕРВЕРНАЯ ЛОГИКА ---
        be.siegeTimer++;

        // Считаем процент: 0.0F - 1.0F
        float percent = (float) be.siegeTimer / (float) ACTIVATION_TIME;
        // The fraction runs from 1/2400 on the first tick to 1.0 at 2400, so 1200 gives 0.5. The
        // label uses integer division: at 100 it shows (2400-100)/20 = 115, and from 2381 on it
        // shows 0.
        be.bossBar.method_5408(percent);

        // Обновляем надпись боссбара: оставшиеся секунды
        be.bossBar.method_5413(class_2561.method_43469("bossbar.feudalrights.siege.timer", new Object[]{ (ACTIVATION_TIME - be.siegeTimer) / 20 }));

        // Every 20 counts the player list is rebuilt: method_14094 runs first, then method_14088
        // for each class_3222 found in the box around pos with argument 50.0, so players who leave
        // drop off within that interval.
        if (be.siegeTimer % 20 == 0) {
            class_3218 sw = (class_3218) world;
            be.bossBar.method_14094();
            sw.method_8390(class_3222.class, new class_238(pos).method_1014(50.0D), e -> true).forEach(be.bossBar::method_14088);
        }
        // If no estate is found at pos, nothing happens here and the timer keeps counting on later
        // ticks.
        if (be.siegeTimer >= ACTIVATION_TIME) {
            class_3218 sw = (class_3218) world;
            EstateManager manager = EstateManager.getServerState(sw);
            Estate estate = manager.getEstateAt(pos);

            if (estate != null) {

                // The siege is stamped with the current world counter, and method_80 is called on
                // the manager right after the estate changes.
                estate.startSiege(world.method_8510(), 36000); // 30 min
                manager.method_80();

                // Дадим очков тому, кто установил знамя
                WarManager wm = WarManager.getServerState(sw);
                if (be.placerId != null) {
                    wm.addScore(be.placerId, 50, sw);
                }

                // Even if removing the block sets broken, siegeTimer is at least 2400 here, so
                // method_11012 does not count this as a repelled siege.
                world.method_8437(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), 2.0f, class_1937.class_7867.field_40889);
                world.method_8650(pos, false);
                be.bossBar.method_14091(false);

                sw.method_8503().method_3760().method_43514(
                        class_2561.method_43469("message.feudalrights.siege.defense_broken_broadcast", new Object[]{estate.getName()}),
                        false
                );

                // Only players whose current position lies inside the estate get the breach
                // message and the celebration sound, played at their own position.
                sw.method_18456().forEach(p -> {
                    if (estate.contains(p.method_24515())) {
                        p.method_7353(class_2561.method_43471("message.feudalrights.siege.defense_breached"), true);
                        p.method_37908().method_8396(null, p.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.pillager.celebrate")), class_3419.field_15251, 1.0f, 1.0f);
                    }
                });
            }
        }
    }

    /**
     * The boss bar is shut down on every removal, whether broken or not; the scoring below runs
     * only when field_11863 is a class_3218.
     */
    @Override
    public void method_11012() {
        super.method_11012();
        this.bossBar.method_14091(false);
        this.bossBar.method_14094();

        if (field_11863 instanceof class_3218 sw) {
            // Counts as a repelled siege only if the banner was broken after it ran over one second
            // and before completion.
            if (broken && siegeTimer > 20 && siegeTimer < ACTIVATION_TIME) {
                EstateManager manager = EstateManager.getServerState(sw);
                Estate estate = manager.getEstateAt(field_11867);
                if (estate != null) {
                    WarManager wm = WarManager.getServerState(sw);
                    // The owner gets 30 war score whatever their guild; influence starts at 10 and
                    // becomes 15 only for a WARRIOR guild, and a null guild keeps 10.
                    wm.addScore(estate.getOwnerId(), 30, sw);

                    // Влияние владельцу за отражение осады, гильдия воинов даёт бонус
                    int infGain = 10;
                    GuildManager gm = GuildManager.getServerState(sw);
                    GuildManager.Guild g = gm.getGuild(estate.getOwnerId());
                    if (g != null && g.type == GuildManager.GuildType.WARRIOR) {
                        infGain += 5;
                    }

                    estate.addInfluence(infGain);
                    estate.changeStability(10f); // Repair some stability on success

                    // Called once, after the score, influence and stability changes, just as tick
                    // does after startSiege.
                    manager.method_80();

                    sw.method_8503().method_3760().method_43514(
                            class_2561.method_43469("message.feudalrights.siege.repelled_broadcast", new Object[]{estate.getName()}),
                            false
                    );
                }
            }
        }
    }

    /**
     * siegeTimer is always written, and PlacerId only when an id has been set.
     */
    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        nbt.method_10569("SiegeTimer", siegeTimer);
        if (placerId != null) {
            nbt.method_25927("PlacerId", placerId);
        }
    }

    /**
     * A missing PlacerId leaves the field as it is, which is null for a new entity.
     */
    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        siegeTimer = nbt.method_10550("SiegeTimer");
        if (nbt.method_10545("PlacerId")) {
            placerId = nbt.method_25926("PlacerId");
        }
    }
}
