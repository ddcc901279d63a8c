// Stand-in for Minecraft's MinecraftClient (class_310): only what this mod calls.
package net.minecraft;

public class class_310 {
    public void execute(Runnable task) { task.run(); }
    public class_638 field_1687; // world
    public class_315 field_1690; // options
    public java.io.File field_1697; // runDirectory
    public class_746 field_1724; // player
    public class_437 field_1755; // currentScreen
    public class_327 field_1772; // textRenderer
    protected class_310() {}
    public class_918 method_1480() { return null; } // getItemRenderer
    public class_1144 method_1483() { return null; } // getSoundManager
    public void method_1507(class_437 screen) {} // setScreen
    public class_1060 method_1531() { return null; } // getTextureManager
    public boolean method_1542() { return false; } // isInSingleplayer
    public static class_310 method_1551() { return new class_310(); } // getInstance
    public class_642 method_1558() { return null; } // getCurrentServerEntry
    public class_1132 method_1576() { return null; } // getServer
    public void method_1592() {} // scheduleStop
    public class_1041 method_22683() { return null; } // getWindow
    public class_9779 method_60646() { return null; } // getRenderTickCounter
}
