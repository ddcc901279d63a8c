// Stand-in for Minecraft's FeatureContext (class_5821): only what this mod calls.
package net.minecraft;

public class class_5821<FC extends class_3037> {
    private final class_5281 world; private final class_2794 generator; private final class_5819 random; private final class_2338 origin; private final FC config;
    /**
     * Lacks the optional configured feature that the game's constructor takes as its first
     * argument.
     */
    public class_5821(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin, FC config) { this.world = world; this.generator = generator; this.random = random; this.origin = origin; this.config = config; }
    protected class_5821() { this(null, null, null, null, null); }
    public class_5281 method_33652() { return world; } // getWorld
    public class_5819 method_33654() { return random; } // getRandom
    public class_2338 method_33655() { return origin; } // getOrigin
}
