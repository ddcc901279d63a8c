// Stand-in for Minecraft's ServerBossBar (class_3213): only what this mod calls.
package net.minecraft;

public class class_3213 extends class_1259 {
    protected class_3213() {}
    public class_3213(class_2561 displayName, class_1259.class_1260 color, class_1259.class_1261 style) {  }
    public void method_14088(class_3222 serverPlayerEntity) {} // addPlayer
    public void method_14089(class_3222 serverPlayerEntity) {} // removePlayer
    public void method_14091(boolean flag) {} // setVisible
    public java.util.Collection<class_3222> method_14092() { return null; } // getPlayers
    public void method_14094() {} // clearPlayers
}
