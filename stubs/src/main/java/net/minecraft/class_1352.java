// Stand-in for Minecraft's Goal (class_1352): only what this mod calls.
package net.minecraft;

public abstract class class_1352 {
    public class_1352() {  }
    public boolean method_6264() { return false; } // canStart
    private java.util.EnumSet<class_1352.class_4134> controls = java.util.EnumSet.noneOf(class_1352.class_4134.class);
    public void method_6265(java.util.EnumSet<class_1352.class_4134> controls) { this.controls = java.util.EnumSet.copyOf(controls); } // setControls
    public java.util.EnumSet<class_1352.class_4134> method_6271() { return controls; } // getControls
    public boolean method_6266() { return method_6264(); } // shouldContinue
    public void method_6268() {} // tick
    public void method_6269() {} // start
    public void method_6270() {} // stop

    public enum class_4134 {
        field_18405, field_18406;
    }
}
