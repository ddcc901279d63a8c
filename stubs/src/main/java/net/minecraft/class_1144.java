// Stand-in for Minecraft's SoundManager (class_1144): only what this mod calls.
package net.minecraft;

public class class_1144 {
    public class_1144() {  }
    /**
     * Plays nothing here, unlike the game.
     */
    public void method_4873(class_1113 soundInstance) {} // play
}
