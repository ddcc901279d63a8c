// Stand-in for Minecraft's HorseEntityRenderer (class_910): only what this mod calls.
package net.minecraft;

public class class_910 extends class_875<class_1498,class_583<class_1498>> {
    protected class_910() {}
    public class_910(class_5617.class_5618 ctx) {  }
}
