// Stand-in for Minecraft's FoodComponent (class_4174): only what this mod calls.
package net.minecraft;

public final class class_4174 {
    private final int nutrition; private final float saturation; private final boolean alwaysEdible; private final float eatSeconds;
    public class_4174(int nutrition, float saturation, boolean alwaysEdible, float eatSeconds) { this.nutrition = nutrition; this.saturation = saturation; this.alwaysEdible = alwaysEdible; this.eatSeconds = eatSeconds; }
    public int nutrition() { return nutrition; }
    public float saturation() { return saturation; }
    public boolean canAlwaysEat() { return alwaysEdible; }
    public int eatTicks() { return (int) (eatSeconds * 20); }

    public static class class_4175 {
        private int nutrition; private float saturationModifier; private boolean alwaysEdible;
        public class_4175() {}
        public class_4174.class_4175 method_19238(int n) { nutrition = n; return this; } // nutrition
        public class_4174.class_4175 method_19237(float s) { saturationModifier = s; return this; } // saturationModifier
        public class_4174.class_4175 method_19240() { alwaysEdible = true; return this; } // alwaysEdible
        public class_4174 method_19242() { return new class_4174(nutrition, nutrition * saturationModifier * 2.0F, alwaysEdible, 1.6F); } // build
    }
}
