/*
 * On each server tick, loads the war state stored with the world that method_30002 returns and
 * ticks it, passing that same world.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.WarManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class WarHandler {
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            WarManager.getServerState(server.method_30002()).tick(server.method_30002());
        });
    }
}
