// Stand-in for Minecraft's SignedMessage (class_7471): only what this mod calls.
package net.minecraft;

public final class class_7471 {
    private final class_2561 content;
    public class_7471(String text) { this.content = class_2561.method_43470(text); }
    public class_2561 method_46291() { return content; } // getContent
}
