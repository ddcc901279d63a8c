/*
 * Runs a timed Halloween event on the server, with all of its state in static fields. register()
 * must be called once; it hooks END_SERVER_TICK, entity use and entity death. startEvent arms the
 * countdown, the boss bar and world settings, after which tick counts ticksRemaining down,
 * refreshes the bar, hands out hourly gifts and plays ambient sounds. tick also spawns particles
 * and floating pumpkins, puts masks on nearby mobs, and calls stopEvent when the count reaches
 * zero. While active is true, clicking a PeasantEntity or class_1646 runs a per-pair
 * trick-or-treat roll, and player kills of JackBossEntity or class_1588 mobs pay out candy; with
 * active false, both hooks do nothing.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.entity.FloatingPumpkinEntity;
import com.example.feudalrights.entity.JackBossEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1420;
import net.minecraft.class_1538;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class HalloweenHandler {
    /**
     * Six hours in minutes (6 * 60 = 360), the unit startEvent takes.
     */
    public static final int DEFAULT_DURATION_MINUTES = 6 * 60;
    /**
     * 72,000 ticks; every tick count in this class assumes 20 ticks per second (20 * 60 * 60).
     */
    public static final int ONE_HOUR_TICKS = 20 * 60 * 60;
    /**
     * 3,600,000 ms; the trick-or-treat cooldown is measured in wall-clock time, not ticks, so it
     * runs on even when ticks slow down.
     */
    public static final long ONE_HOUR_MS = 60L * 60L * 1000L;

    /**
     * Only startEvent sets active to true, and it sets totalDurationTicks to at least 1,200 at the
     * same time, so the progress division in tick never divides by zero while the event runs.
     */
    private static boolean active = false;
    private static int ticksRemaining = 0;
    private static int totalDurationTicks = 0;
    /**
     * Counts down separately from ticksRemaining; startEvent resets it to a full hour, so gifts
     * arrive one hour after each start rather than on the clock hour.
     */
    private static int hourlyTreatTimer = ONE_HOUR_TICKS;

    /**
     * Created by the first startEvent and reused by every later one; stays null until then, which
     * is why stopEvent and tick both check it.
     */
    private static class_3213 bossBar;
    private static final Random RANDOM = new Random();

    /**
     * Key is the player's UUID string, "_" and the entity's method_5628 value; value is the
     * System.currentTimeMillis of the last roll. Neither startEvent nor stopEvent clears this map,
     * so a cooldown carries over into the next event.
     */
    private static final Map<String, Long> TRICK_OR_TREAT_COOLDOWNS = new HashMap<>();
    /**
     * Per-player wall-clock time of the last ambient sound; cleared on both start and stop, so
     * each event begins with no sound cooldowns.
     */
    private static final Map<UUID, Long> AMBIENT_SOUND_COOLDOWNS = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(HalloweenHandler::tick);

        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Each guard returns field_5811 and leaves the interaction untouched: the world flag
            // field_9236 must be false, the hand must be field_5808 and the event must be running.
            if (world.field_9236 || hand != class_1268.field_5808) return class_1269.field_5811;
            if (!active) return class_1269.field_5811;
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;

            boolean isPeasant = entity instanceof PeasantEntity;
            boolean isVillager = entity instanceof class_1646;

            // Only PeasantEntity and class_1646 targets take part; any other entity falls through
            // with field_5811.
            if (!isPeasant && !isVillager) return class_1269.field_5811;

            // The cast relies on the field_9236 check above having already excluded the other
            // side.
            return handleTrickOrTreat(serverPlayer, (class_3218) world, entity);
        });

        // Fires for every living entity death, but only deaths whose source returns a class_3222
        // from method_5529 are rewarded; kills by mobs or the environment give nothing.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (!active) return;

            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_3222 killer) {
                class_3218 world = (class_3218) entity.method_37908();

                if (entity instanceof JackBossEntity) {
                    broadcastMessage(world.method_8503(), "\u00a76==================================================");
                    broadcastMessage(world.method_8503(), "\u00a76\uD83C\uDF83 \u00a7l[ХЭЛЛОУИН] Лорд " + killer.method_5477().getString() + " одолел Тыквенного Джека!");
                    broadcastMessage(world.method_8503(), "\u00a7eПроклятие ночи отступает, а герои награждены душами!");
                    broadcastMessage(world.method_8503(), "\u00a76==================================================");

                    // Выдаем Конфеты Душ и золотые монеты
                    entity.method_5775(new class_1799(ModItems.SOUL_CANDY, 5 + RANDOM.nextInt(6)));
                    // nextInt(3) yields 0 to 2, so the boss gives 2 to 4 COIN_GOLD; the line above
                    // gives 5 to 10 SOUL_CANDY the same way.
                    entity.method_5775(new class_1799(ModItems.COIN_GOLD, 2 + RANDOM.nextInt(3)));
                    
                    // Праздничный выброс частиц и звук
                    world.method_14199(class_2398.field_11248,
                            entity.method_23317(), entity.method_23318() + 1.5, entity.method_23321(),
                            50, 0.5, 0.5, 0.5, 0.15);
                    world.method_8396(null, entity.method_24515(), class_3417.field_15195, class_3419.field_15248, 1.0f, 1.0f);
                } else if (entity instanceof class_1588 && RANDOM.nextFloat() <= 0.25F) {
                    // Обычные монстры тоже могут выронить Конфету Души (шанс 25%)
                    entity.method_5775(new class_1799(ModItems.SOUL_CANDY, 1));
                    // Particles appear only when the 25% roll succeeds; nextFloat is in [0, 1), so
                    // the <= test passes for values 0 to 0.25.
                    world.method_14199(class_2398.field_11249,
                            entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
                            6, 0.2, 0.2, 0.2, 0.05);
                }
            }
        });
    }

    public static boolean isActive() { return active; }
    public static int getTicksRemaining() { return ticksRemaining; }

    /**
     * Worked example: 75,000 ticks is 3,750 s, which gives 1 h 2 min 30 s and prints "01:02:30";
     * 1,200 ticks is 60 s and prints "01:00", because the hours field is dropped when it is zero.
     */
    public static String formatRemainingTime() {
        int totalSeconds = Math.max(0, ticksRemaining / 20);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static void startEvent(MinecraftServer server, int durationMinutes) {
        active = true;
        // Durations of zero or below are raised to 1 minute (1,200 ticks); 360 minutes gives 360 *
        // 60 * 20 = 432,000 ticks.
        totalDurationTicks = Math.max(1, durationMinutes) * 60 * 20;
        ticksRemaining = totalDurationTicks;
        hourlyTreatTimer = ONE_HOUR_TICKS;
        // Only the sound cooldowns reset here; trick-or-treat cooldowns from an earlier event stay
        // in force.
        AMBIENT_SOUND_COOLDOWNS.clear();

        class_3218 world = server.method_30002();
        if (world != null) {
            world.method_29199(18000L); // Ночь
            world.method_27910(0, ticksRemaining, true, true);
        }

        if (bossBar == null) {
            bossBar = new class_3213(class_2561.method_43470("\u00a76\uD83C\uDF83 Хэллоуинское Нашествие \uD83C\uDF83"),
                    class_1259.class_1260.field_5782,
                    class_1259.class_1261.field_5791);
        }
        // The bar is reset to full progress and made visible; tick then lowers it each tick.
        bossBar.method_14094();
        bossBar.method_14091(true);
        bossBar.method_5408(1.0f);

        // Players online at the start get the bar, the title, a 100-tick effect and two sounds;
        // players who join later only get the bar, which tick adds for them.
        for (class_3222 player : server.method_3760().method_14571()) {
            bossBar.method_14088(player);
            HalloweenHandler.sendHalloweenTitle(player);
            player.method_6092(new class_1293(class_1294.field_38092, 100, 0, false, false));
            player.method_5783(class_3417.field_14792, 0.8f, 0.6f);
            player.method_5783(ModSounds.WEREWOLF, 1.2f, 1.0f);
        }

        broadcastMessage(server, "\u00a76" + "==================================================");
        broadcastMessage(server, "\u00a76\uD83C\uDF83 \u00a7l" + "НАЧАЛАСЬ ХЭЛЛОУИНСКАЯ НОЧЬ! \u00a76\uD83C\uDF83");
        // durationMinutes / 60 is integer division, so a 90-minute event announces "1 ч." while
        // the time string next to it reads "01:30:00".
        broadcastMessage(server, "\u00a7e" + "\u2726 Длительность события: " + (durationMinutes / 60) + " ч. (" + formatRemainingTime() + ")");
        broadcastMessage(server, "\u00a7e" + "\u2726 Крестьяне и жители угощают сладостями (раз в час: Сладость или Гадость!)");
        broadcastMessage(server, "\u00a7e" + "\u2726 Каждый час все игроки получают праздничные подарки!");
        broadcastMessage(server, "\u00a7e" + "\u2726 Монстры восстали в тыквенных масках и несут в себе Конфеты Душ!");
        broadcastMessage(server, "\u00a7e" + "\u2726 Призовите и победите Тыквенного Джека: \u00a76/halloween boss");
        broadcastMessage(server, "\u00a76" + "==================================================");
    }

    public static void stopEvent(MinecraftServer server) {
        // Returns early when no event is running, so a second call does nothing; tick calls this
        // once the count hits zero, and it can also be called directly.
        if (!active) return;
        active = false;
        ticksRemaining = 0;
        AMBIENT_SOUND_COOLDOWNS.clear();

        if (bossBar != null) {
            // The bar is hidden, not thrown away, so the next startEvent can show it again.
            bossBar.method_14094();
            bossBar.method_14091(false);
        }

        class_3218 world = server.method_30002();
        if (world != null) {
            world.method_27910(6000, 0, false, false);
        }

        broadcastMessage(server, "\u00a76\uD83C\uDF83 Хэллоуинская Ночь завершилась! Тьма рассеивается, а духи утихают...");
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_5783(class_3417.field_15195, 0.8f, 1.0f);
        }
    }

    public static void tick(MinecraftServer server) {
        if (!active) return;
        // The decrement comes before every check below, so they all see the new value; on the last
        // tick ticksRemaining is 0, which passes both modulo tests before stopEvent runs.
        ticksRemaining--;

        if (bossBar != null) {
            // The title is rebuilt every tick so the timer shown in it stays current.
            bossBar.method_5413(class_2561.method_43470(String.format("\u00a76\uD83C\uDF83 Хэллоуинское Нашествие \uD83C\uDF83 \u00a7f[%s]", formatRemainingTime())));
            // Example: with 216,000 of 432,000 ticks left the bar shows 0.5; the clamp keeps the
            // value in 0..1.
            float progressFraction = (float) ticksRemaining / totalDurationTicks;
            bossBar.method_5408(Math.max(0.0f, Math.min(1.0f, progressFraction)));
            // Adds any player who is not yet in the bar's player set, so players who join
            // mid-event see it; the contains check stops the same player from being added twice.
            for (class_3222 p : server.method_3760().method_14571()) {
                if (!bossBar.method_14092().contains(p)) bossBar.method_14088(p);
            }
        }

        // For a six-hour event both counters start at 72,000 and 432,000 and fall together, so
        // gifts fire at 72,000, 144,000 and so on up to the final tick: six times in all, the last
        // one just before stopEvent.
        hourlyTreatTimer--;
        if (hourlyTreatTimer <= 0) {
            hourlyTreatTimer = ONE_HOUR_TICKS;
            distributeHourlyTreats(server);
        }

        // Runs every 200 ticks (10 s).
        if (ticksRemaining % 200 == 0) {
            long now = System.currentTimeMillis();
            for (class_3222 player : server.method_3760().method_14571()) {
                long lastSoundTime = AMBIENT_SOUND_COOLDOWNS.getOrDefault(player.method_5667(), 0L);
                // A player needs at least 90 s since their last sound plus a 15% roll; the
                // cooldown is written only when a sound actually plays.
                if (now - lastSoundTime >= 90_000L && RANDOM.nextFloat() < 0.15f) {
                    AMBIENT_SOUND_COOLDOWNS.put(player.method_5667(), now);
                    // One roll picks the sound: under 0.25 whisper, under 0.50 breath, under 0.70
                    // scarecrow, under 0.85 knock, otherwise werewolf, which works out to
                    // 25/25/20/15/15 percent.
                    float soundChoice = RANDOM.nextFloat();
                    if (soundChoice < 0.25f) {
                        player.method_5783(ModSounds.GHOSTLY_WHISPER, 0.6f, 0.9f + RANDOM.nextFloat() * 0.2f);
                    } else if (soundChoice < 0.50f) {
                        player.method_5783(ModSounds.GHOSTLY_BREATH, 0.55f, 0.9f + RANDOM.nextFloat() * 0.2f);
                    } else if (soundChoice < 0.70f) {
                        player.method_5783(ModSounds.THE_SCARECROW, 0.6f, 1.0f);
                    } else if (soundChoice < 0.85f) {
                        player.method_5783(ModSounds.KNOCK_KNOCK, 0.6f, 0.95f + RANDOM.nextFloat() * 0.1f);
                    } else {
                        player.method_5783(ModSounds.WEREWOLF, 0.5f, 0.8f + RANDOM.nextFloat() * 0.3f);
                    }
                }
            }
        }

        // Runs every 100 ticks (5 s), once per listed player.
        if (ticksRemaining % 100 == 0) {
            for (class_3222 player : server.method_3760().method_14571()) {
                class_3218 world = player.method_51469();

                if (RANDOM.nextFloat() < 0.35f) {
                    // Particles are placed within ±2 blocks of the player on X and Z, half a block
                    // above their feet.
                    world.method_14199(class_2398.field_22246,
                            player.method_23317() + (RANDOM.nextDouble() - 0.5) * 4,
                            player.method_23318() + 0.5,
                            player.method_23321() + (RANDOM.nextDouble() - 0.5) * 4,
                            4, 0.1, 0.1, 0.1, 0.02);
                }

                if (RANDOM.nextFloat() < 0.25f) {
                    // Caps floating pumpkins at 3 inside the player's box grown by 40 blocks; the
                    // spawn spot is at most 18 blocks away on each axis, so it falls inside the
                    // box that was counted.
                    class_238 pumpkinArea = player.method_5829().method_1014(40.0);
                    int count = world.method_8390(FloatingPumpkinEntity.class, pumpkinArea, e -> true).size();
                    if (count < 3) {
                        double sx = player.method_23317() + (RANDOM.nextDouble() - 0.5) * 36;
                        double sz = player.method_23321() + (RANDOM.nextDouble() - 0.5) * 36;
                        class_2338 ground = class_2338.method_49637(sx, player.method_23318(), sz);
                        // Steps the start block down from the player's height while method_22347
                        // holds, stopping at the floor given by method_31607 at the latest, so the
                        // loop always ends.
                        while (ground.method_10264() > world.method_31607() && world.method_22347(ground)) {
                            ground = ground.method_10074();
                        }
                        // The pumpkin floats 2.5 to 5.5 blocks above the Y where the descent
                        // stopped.
                        double sy = ground.method_10264() + 2.5 + RANDOM.nextDouble() * 3.0;
                        FloatingPumpkinEntity pumpkin = ModEntities.FLOATING_PUMPKIN.method_5883(world);
                        // A null from method_5883 skips the spawn, its particles and its sound.
                        if (pumpkin != null) {
                            pumpkin.method_5808(sx, sy, sz, RANDOM.nextFloat() * 360f, 0f);
                            world.method_8649(pumpkin);
                            world.method_14199(class_2398.field_22246, sx, sy, sz, 15, 0.3, 0.3, 0.3, 0.05);
                            world.method_8396(null, class_2338.method_49637(sx, sy, sz), ModSounds.GHOSTLY_BREATH, class_3419.field_15251, 0.35f, 1.1f);
                        }
                    }
                }

                // Scans class_1588 mobs within 32 blocks of each player, leaving out the boss and
                // the pumpkins.
                class_238 box = player.method_5829().method_1014(32.0);
                for (class_1588 mob : world.method_8390(class_1588.class, box,
                        m -> !(m instanceof JackBossEntity) && !(m instanceof FloatingPumpkinEntity))) {
                    // Only a mob whose head slot is empty is changed, so each mob is masked at
                    // most once; the effect below is applied only at that moment.
                    if (mob.method_6118(class_1304.field_6169).method_7960()) {
                        // The two head items are chosen 50/50.
                        class_1799 pumpkin = RANDOM.nextBoolean()
                                ? new class_1799(class_1802.field_17519)
                                : new class_1799(class_1802.field_8693);
                        mob.method_5673(class_1304.field_6169, pumpkin);
                        // 0.05 is the drop chance set for the mask slot.
                        mob.method_5946(class_1304.field_6169, 0.05f);
                        // 300 ticks is 15 seconds.
                        mob.method_6092(new class_1293(class_1294.field_5904, 300, 0, false, false));
                    }
                }
            }
        }

        // The stop check comes last, so this tick's gifts, sounds and spawns still happen before
        // the event ends.
        if (ticksRemaining <= 0) {
            stopEvent(server);
        }
    }

    /** Раз в час все игроки на сервере получают праздничную награду */
    public static void distributeHourlyTreats(MinecraftServer server) {
        // Public, so it can run outside the hourly timer. Each listed player gets 2 SOUL_CANDY and
        // one field_8741 item, plus 2 COIN_SILVER on a 40% roll, all inserted through method_7398
        // on method_31548.
        broadcastMessage(server, "\u00a76==================================================");
        broadcastMessage(server, "\u00a76\uD83C\uDF83 \u00a7l[ХЭЛЛОУИН] Наступил новый час праздника!");
        broadcastMessage(server, "\u00a7eВсе жители мира получают праздничные угощения!");
        broadcastMessage(server, "\u00a76==================================================");

        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_31548().method_7398(new class_1799(ModItems.SOUL_CANDY, 2));
            player.method_31548().method_7398(new class_1799(class_1802.field_8741, 1));
            if (RANDOM.nextFloat() <= 0.40f) {
                player.method_31548().method_7398(new class_1799(ModItems.COIN_SILVER, 2));
            }
            player.method_5783(class_3417.field_26980, 1.0f, 1.4f);
            player.method_7353(class_2561.method_43470("\u00a7a\uD83C\uDF6C Вы получили ежечасное хэллоуинское угощение!"), true);
        }
    }

    private static class_1269 handleTrickOrTreat(class_3222 player, class_3218 world, class_1297 npc) {
        // The cooldown belongs to the player–entity pair, so the same player can still visit other
        // villagers within the hour.
        String key = player.method_5667().toString() + "_" + npc.method_5628();
        long now = System.currentTimeMillis();
        long lastTime = TRICK_OR_TREAT_COOLDOWNS.getOrDefault(key, 0L);

        // Example: a visit 45 min 30 s ago leaves 870,000 ms, which is 870 s, or 14 min 30 s.
        if (now - lastTime < ONE_HOUR_MS) {
            long secondsLeft = (ONE_HOUR_MS - (now - lastTime)) / 1000L;
            long minutesLeft = secondsLeft / 60L;
            long remSec = secondsLeft % 60L;
            // The minutes part is left out when under a minute remains, giving only "N сек.".
            String waitMsg = minutesLeft > 0 ? (minutesLeft + " мин. " + remSec + " сек.") : (remSec + " сек.");

            player.method_7353(class_2561.method_43470("\u00a7e" + npc.method_5477().getString() + ": \u00a77\"Я уже отдал тебе угощение в этот час! Приходи через " + waitMsg + "\""), true);
            world.method_8396(null, npc.method_24515(), class_3417.field_15008, class_3419.field_15254, 0.9f, 1.0f);
            // Returns field_5812 both here and after a roll, which differs from the field_5811
            // returns in the guards of register.
            return class_1269.field_5812;
        }

        // Ставим таймер на час именно для этого игрока и этого жителя
        TRICK_OR_TREAT_COOLDOWNS.put(key, now);

        // Стучат в дверь
        world.method_8396(null, npc.method_24515(), ModSounds.KNOCK_KNOCK, class_3419.field_15248, 1.2f, 1.0f);
        boolean isTreat = RANDOM.nextFloat() <= 0.75f; // 75% шанс угощения, 25% шалости

        if (isTreat) {
            giveTreat(player, world, npc);
        } else {
            giveTrick(player, world, npc);
        }
        return class_1269.field_5812;
    }

    private static void giveTreat(class_3222 player, class_3218 world, class_1297 npc) {
        int candyCount = 1 + RANDOM.nextInt(2); // От 1 до 2 конфет душ
        player.method_31548().method_7398(new class_1799(ModItems.SOUL_CANDY, candyCount));

        // The rolls are chained: 35% for the field_8741 item, otherwise a separate 20% roll for 1
        // to 2 silver coins, which is 0.65 * 0.2 = 13% overall; a single treat never gets both.
        if (RANDOM.nextFloat() <= 0.35f) {
            player.method_31548().method_7398(new class_1799(class_1802.field_8741, 1));
        } else if (RANDOM.nextFloat() <= 0.20f) {
            player.method_31548().method_7398(new class_1799(ModItems.COIN_SILVER, 1 + RANDOM.nextInt(2)));
        }

        world.method_8396(null, npc.method_24515(), class_3417.field_26980, class_3419.field_15248, 1.0f, 1.4f);
        world.method_8396(null, npc.method_24515(), class_3417.field_14815, class_3419.field_15254, 1.0f, 1.0f);
        world.method_14199(class_2398.field_11211, npc.method_23317(), npc.method_23318() + 1.2, npc.method_23321(), 8, 0.3, 0.3, 0.3, 0.05);

        player.method_7353(class_2561.method_43470("\u00a76[Сладость или Гадость] \u00a7a" + npc.method_5477().getString() + " \u00a7fугостил вас: \u00a7e\"Счастливого Хэллоуина! Держи конфету!\""), false);
        player.method_7353(class_2561.method_43470("\u00a7a\uD83C\uDF6C Вы получили сладости!"), true);
    }

    private static void giveTrick(class_3222 player, class_3218 world, class_1297 npc) {
        world.method_8396(null, npc.method_24515(), class_3417.field_19153, class_3419.field_15248, 1.0f, 1.2f);
        world.method_8396(null, npc.method_24515(), ModSounds.THE_SCARECROW, class_3419.field_15248, 1.0f, 1.0f);
        world.method_14199(class_2398.field_11203, npc.method_23317(), npc.method_23318() + 1.0, npc.method_23321(), 10, 0.3, 0.3, 0.3, 0.05);
        world.method_14199(class_2398.field_11251, npc.method_23317(), npc.method_23318() + 1.0, npc.method_23321(), 10, 0.3, 0.3, 0.3, 0.05);

        // Вызываем 3 летучих мыши над головой
        for (int i = 0; i < 3; i++) {
            // Each bat is created separately; a null result skips only that bat.
            class_1420 bat = class_1299.field_6108.method_5883(world);
            if (bat != null) {
                bat.method_5808(npc.method_23317(), npc.method_23318() + 1.2, npc.method_23321(), RANDOM.nextFloat() * 360f, 0f);
                world.method_8649(bat);
            }
        }

        // Случайное проклятие
        if (RANDOM.nextBoolean()) {
            // 50 ticks is 2.5 seconds of field_5902.
            player.method_6092(new class_1293(class_1294.field_5902, 50, 0));
        } else {
            // The other half of the time, a player with an empty head slot gets the item put on;
            // an occupied slot gets a 100-tick field_5916 effect instead, so nothing already worn
            // is replaced.
            if (player.method_6118(class_1304.field_6169).method_7960()) {
                player.method_5673(class_1304.field_6169, new class_1799(class_1802.field_17519)); // Насаживаем на голову тыкву
            } else {
                player.method_6092(new class_1293(class_1294.field_5916, 100, 0)); // Если голова уже занята
            }
        }

        player.method_7353(class_2561.method_43470("\u00a76[Сладость или Гадость] \u00a7c" + npc.method_5477().getString() + " \u00a7fразыграл вас: \u00a7c\"Бу-у! Гадость! Хе-хе-хе!\""), false);
        player.method_7353(class_2561.method_43470("\u00a7c\uD83C\uDF83 Вас разыграли!"), true);
    }

    public static void spawnJackBoss(class_3218 world, class_2338 pos, @Nullable class_3222 summoner) {
        // Удар молнии для зрелищности
        class_1538 lightning = class_1299.field_6112.method_5883(world);
        // The lightning is independent of the boss: it still appears if the boss cannot be
        // created, but the announcement does not.
        if (lightning != null) {
            lightning.method_29495(class_243.method_24955(pos));
            lightning.method_29498(true);
            world.method_8649(lightning);
        }

        JackBossEntity boss = ModEntities.JACK_BOSS.method_5883(world);
        if (boss != null) {
            // +0.5 on X and Z puts the boss at the centre of the block; its yaw comes from the
            // world's own random source, not RANDOM.
            boss.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360f, 0f);
            world.method_8649(boss);
            
            // Эпическое появление
            world.method_14199(class_2398.field_11236, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 15, 1.0, 1.0, 1.0, 0.1);
            world.method_8396(null, pos, class_3417.field_14792, class_3419.field_15251, 1.2f, 0.6f);
            world.method_8396(null, pos, ModSounds.THE_SCARECROW, class_3419.field_15251, 1.4f, 0.9f);

            // Example: block 10, 64, -5 prints "[10, 64, -5]".
            String locationText = String.format("[%d, %d, %d]", pos.method_10263(), pos.method_10264(), pos.method_10260());
            broadcastMessage(world.method_8503(), "\u00a74\u00a7l\uD83C\uDF83 [ХЭЛЛОУИН] Тыквенный Джек восстал из могилы по координатам " + locationText + "!");
            broadcastMessage(world.method_8503(), "\u00a7cСразите его, чтобы завоевать Косу Душ и пригоршню Конфет Душ!");
        }
    }

    public static void sendHalloweenTitle(class_3222 player) {
        // Three packets go out in order: the one built from 10, 80 and 20 first, then the two text
        // packets.
        player.field_13987.method_14364(new class_5905(10, 80, 20));
        player.field_13987.method_14364(new class_5904(class_2561.method_43470("\u00a76\u00a7l\uD83C\uDF83 ХЭЛЛОУИН \uD83C\uDF83")));
        player.field_13987.method_14364(new class_5903(class_2561.method_43470("\u00a7cДухи восстали! Берегитесь Джека!")));
    }

    public static void broadcastMessage(MinecraftServer server, String message) {
        // A null server means no message at all, so callers can pass method_8503() results without
        // checking them.
        if (server == null) {
            return;
        }
        // The text object is built once and sent to every listed player.
        class_2561 text = class_2561.method_43470(message);
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7353(text, false);
        }
    }
}
