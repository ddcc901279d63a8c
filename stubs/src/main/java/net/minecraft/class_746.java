// Stand-in for Minecraft's ClientPlayerEntity (class_746): only what this mod calls.
package net.minecraft;

public class class_746 extends class_742 {
    protected class_746() {}
    public class_746(class_1937 world, String name) { super(world, name); }
    /** Where the messages this player is shown on the client go: the host prints them. */
    public java.util.function.Consumer<class_2561> messageSink = t -> {};
    @Override public void method_7353(class_2561 message, boolean overlay) { messageSink.accept(message); } // sendMessage
}
