/*
 * Holds the single active decree as world-level saved data under "feudal_decrees", starting at
 * NONE. Each setDecree call marks the data dirty through method_80, and method_75 stores the
 * constant's name as a string.
 */
package com.example.feudalrights.estate;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class DecreeManager extends class_18 {

    public enum Decree {
        NONE,
        FESTIVAL,
        WAR_LAW,
        INDUSTRY
    }

    private Decree currentDecree = Decree.NONE;

    public Decree getCurrentDecree() {
        return currentDecree;
    }

    public void setDecree(Decree decree) {
        this.currentDecree = decree;
        this.method_80();
    }

    public static DecreeManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(
                        DecreeManager::new,
                        DecreeManager::createFromNbt,
                        null
                ),
                "feudal_decrees"
        );
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // The enum name is written so that createFromNbt can restore it with Decree.valueOf.
        nbt.method_10582("Decree", currentDecree.name());
        return nbt;
    }

    public static DecreeManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        DecreeManager dm = new DecreeManager();
        // A missing key and a stored name that matches no constant both leave the decree at NONE
        // instead of failing the load.
        if (nbt.method_10545("Decree")) {
            try {
                dm.currentDecree = Decree.valueOf(nbt.method_10558("Decree"));
            } catch (Exception e) {
                dm.currentDecree = Decree.NONE;
            }
        }
        return dm;
    }
}
