// Stand-in for Minecraft's Goal (class_1352): only what this mod calls.
package net.minecraft;

public abstract class class_1352 {
    public class_1352() {  }
    public boolean method_6264() { return false; } // canStart
    public void method_6265(java.util.EnumSet<class_1352.class_4134> controls) {} // setControls
    public boolean method_6266() { return false; } // shouldContinue
    public void method_6268() {} // tick
    public void method_6269() {} // start
    public void method_6270() {} // stop

    public enum class_4134 {
        field_18405, field_18406;
    }
}
