// Stand-in for Minecraft's MinecraftClient (class_310): only what this mod calls.
package net.minecraft;

public class class_310 {
    /**
     * Runs at once, even from another thread.
     */
    public void execute(Runnable task) { task.run(); }
    private static class_310 instance;
    public class_638 field_1687; // world
    public class_746 field_1724; // player
    public class_437 field_1755; // currentScreen
    public final class_315 field_1690 = new class_315(); // options
    public final class_327 field_1772 = new class_327(); // textRenderer
    public java.io.File field_1697; // runDirectory
    private final class_1041 window = new class_1041(427, 240);
    public class_310(java.io.File runDirectory) { this.field_1697 = runDirectory; instance = this; }
    public static class_310 method_1551() { return instance; } // getInstance
    public class_1041 method_22683() { return window; } // getWindow
    public void method_1507(class_437 screen) { if (field_1755 != null) field_1755.method_25432(); field_1755 = screen; if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502()); } // setScreen
    /**
     * Always true here, unlike the game, which needs an integrated server.
     */
    public boolean method_1542() { return true; } // isInSingleplayer
    /** When the client last ticked; a frame's tick delta is the part of a 50 ms tick passed since, at most 1, as the game's render tick counter measures it. */
    public long lastTickNanos = System.nanoTime();
    private final class_9779 tickCounter = flag -> Math.min(1.0F, (System.nanoTime() - lastTickNanos) / 5.0E7F);
    public class_9779 method_60646() { return tickCounter; } // getRenderTickCounter
    private final class_1060 textureManager = new class_1060(); private final class_1144 soundManager = new class_1144(); private final class_918 itemRenderer = new class_918();
    public class_1060 method_1531() { return textureManager; } // getTextureManager
    public class_1144 method_1483() { return soundManager; } // getSoundManager
    public class_918 method_1480() { return itemRenderer; } // getItemRenderer
    /**
     * Always null here, even on a multiplayer server.
     */
    public class_642 method_1558() { return null; } // getCurrentServerEntry
    /** The server this client plays on in the same process, when it has one. */
    public class_1132 server;
    public class_1132 method_1576() { return server; } // getServer
    private boolean running = true;
    public void method_1592() { running = false; } // scheduleStop
    /** False once a stop was scheduled: the game's loop then ends and the client stops. */
    public boolean isRunning() { return running; }
    /** Clicks slot SLOT of the open handler as the game's interaction manager does: on the client's handler, then, as its click packet, on the server's handler of the same sync id, which then syncs back. */
    public void clickSlot(int syncId, int slot, int button, class_1713 action) {
        if (field_1724 == null || field_1724.field_7512.field_7763 != syncId) return;
        field_1724.field_7512.method_7593(slot, button, action, field_1724);
        class_3222 served = server.method_3760().method_14602(field_1724.method_5667());
        if (served == null || served.field_7512.field_7763 != syncId) return;
        served.field_7512.method_7593(slot, button, action, served);
        served.field_7512.method_7623();
    }
    /** The attack key was pressed: the player swings the main hand; the host then delivers the attack itself to the server. */
    public boolean method_1536() { if (field_1724 == null || field_1755 != null) return false; field_1724.method_6104(class_1268.field_5808); return true; } // doAttack
    /** Leaves the world and shows the title screen, as the game does on disconnecting. */
    public void disconnect() { field_1687 = null; field_1724 = null; method_1507(new class_442()); }
}
