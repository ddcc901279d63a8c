// Stand-in for Minecraft's FoodComponent (class_4174): only what this mod calls.
package net.minecraft;

public final class class_4174 {
    protected class_4174() {}

    public static class class_4175 {
        public class_4175() {  }
        public class_4174.class_4175 method_19238(int i) { return this; } // nutrition
        public class_4174.class_4175 method_19240() { return this; } // alwaysEdible
        public class_4174 method_19242() { return null; } // build
    }
}
