/*
 * Keeps persistent justice state: a summed crime count per player, jail release times in world
 * ticks, and one prison position. Imprisoning stores a release time, clears the crime count and,
 * if a prison is set, moves the player there and changes their game mode. Releasing removes the
 * sentence and sends the player to the spawn of the method_30002 world. Each mutation calls
 * method_80 so the change is saved, and all three parts are written to NBT and rebuilt from it.
 */
package com.example.feudalrights.justice;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

public class CrimeManager extends class_18 {
    private final Map<UUID, Integer> crimeLevel = new HashMap<>();
    private final Map<UUID, Long> jailSentences = new HashMap<>(); // UUID -> world time when the sentence ends
    /**
     * Null until setPrisonLocation is called; while it is null, imprisoning records the sentence
     * but moves no one.
     */
    private class_2338 prisonLocation = null;

    public void addCrime(UUID player, int amount) {
        // Amounts are summed: a first offence of 2 gives 2, and a second of 1 gives 3, which
        // isOutlaw counts as an outlaw.
        int current = crimeLevel.getOrDefault(player, 0);
        crimeLevel.put(player, current + amount);
        method_80();
    }

    public boolean isOutlaw(UUID player) {
        return crimeLevel.getOrDefault(player, 0) >= 3;
    }

    public void imprisonPlayer(class_3222 player, int minutes) {
        // Minutes become ticks at 1200 per minute, so at world time 24000 a 5-minute sentence ends
        // at 30000.
        jailSentences.put(player.method_5667(), player.method_37908().method_8510() + (minutes * 1200L));
        crimeLevel.remove(player.method_5667()); // Reset crime after punishment
        method_80();
        
        if (prisonLocation != null) {
            player.method_14251(player.method_5682().method_30002(), prisonLocation.method_10263(), prisonLocation.method_10264(), prisonLocation.method_10260(), 0, 0);
            player.method_7336(class_1934.field_9216);
        }
    }

    public void releasePlayer(class_3222 player) {
        jailSentences.remove(player.method_5667());
        method_80();
        class_2338 spawn = player.method_5682().method_30002().method_43126();
        player.method_14251(player.method_5682().method_30002(), spawn.method_10263(), spawn.method_10264(), spawn.method_10260(), 0, 0);
        player.method_7336(class_1934.field_9215);
    }

    /**
     * True while an entry exists, even after its release time has passed; only releasePlayer
     * removes the entry.
     */
    public boolean isPrisoner(UUID player) {
        return jailSentences.containsKey(player);
    }

    public long getReleaseTime(UUID player) {
        // Returns 0 for a player with no sentence.
        return jailSentences.getOrDefault(player, 0L);
    }

    public void setPrisonLocation(class_2338 pos) {
        this.prisonLocation = pos;
        method_80();
    }

    public class_2338 getPrisonLocation() {
        return prisonLocation;
    }

    public static CrimeManager getServerState(class_3218 world) {
        // Always read from the storage of the method_30002 world under the key feudal_justice,
        // whatever world is passed in, so every dimension shares one instance.
        return world.method_8503().method_30002().method_17983().method_17924(
            new class_18.class_8645<>(CrimeManager::new, CrimeManager::createFromNbt, null), "feudal_justice"
        );
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 crimes = new class_2487();
        crimeLevel.forEach((k, v) -> crimes.method_10569(k.toString(), v));
        nbt.method_10566("Crimes", crimes);

        class_2487 sentences = new class_2487();
        jailSentences.forEach((k, v) -> sentences.method_10544(k.toString(), v));
        nbt.method_10566("Sentences", sentences);

        if (prisonLocation != null) nbt.method_10544("PrisonPos", prisonLocation.method_10063());
        return nbt;
    }

    public static CrimeManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        CrimeManager m = new CrimeManager();
        // A missing PrisonPos leaves the prison unset; otherwise the position is rebuilt from the
        // packed long that method_75 writes.
        if (nbt.method_10545("PrisonPos")) m.prisonLocation = class_2338.method_10092(nbt.method_10537("PrisonPos"));
        
        class_2487 crimes = nbt.method_10562("Crimes");
        // Each key must parse as a UUID, or UUID.fromString throws and loading fails.
        crimes.method_10541().forEach(key -> m.crimeLevel.put(UUID.fromString(key), crimes.method_10550(key)));

        class_2487 sentences = nbt.method_10562("Sentences");
        sentences.method_10541().forEach(key -> m.jailSentences.put(UUID.fromString(key), sentences.method_10537(key)));
        return m;
    }
}
