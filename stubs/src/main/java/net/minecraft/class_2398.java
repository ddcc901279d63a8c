// Stand-in for Minecraft's ParticleTypes (class_2398): only what this mod calls.
package net.minecraft;

/**
 * Each field holds a fresh instance that nothing registers, whereas the game registers every
 * particle type under an id.
 */
public class class_2398 {
    public static final class_2400 field_11201 = new class_2400();
    public static final class_2400 field_11203 = new class_2400();
    public static final class_2400 field_11204 = new class_2400();
    public static final class_2400 field_11205 = new class_2400();
    public static final class_2400 field_11207 = new class_2400();
    public static final class_2400 field_11208 = new class_2400();
    public static final class_2400 field_11209 = new class_2400();
    public static final class_2400 field_11211 = new class_2400();
    public static final class_2400 field_11214 = new class_2400();
    public static final class_2400 field_11215 = new class_2400();
    public static final class_2400 field_11216 = new class_2400();
    public static final class_2396<class_2388> field_11217 = new class_2396<>() {};
    public static final class_2400 field_11220 = new class_2400();
    public static final class_2400 field_11223 = new class_2400();
    public static final class_2400 field_11224 = new class_2400();
    public static final class_2400 field_11227 = new class_2400();
    public static final class_2400 field_11231 = new class_2400();
    public static final class_2400 field_11233 = new class_2400();
    public static final class_2400 field_11236 = new class_2400();
    public static final class_2400 field_11237 = new class_2400();
    public static final class_2400 field_11239 = new class_2400();
    public static final class_2400 field_11240 = new class_2400();
    public static final class_2400 field_11248 = new class_2400();
    public static final class_2400 field_11249 = new class_2400();
    public static final class_2400 field_11251 = new class_2400();
    public static final class_2400 field_17430 = new class_2400();
    public static final class_2400 field_17431 = new class_2400();
    public static final class_2400 field_17909 = new class_2400();
    public static final class_2400 field_20534 = new class_2400();
    public static final class_2400 field_22246 = new class_2400();
    public static final class_2400 field_22248 = new class_2400();
    public static final class_2400 field_23114 = new class_2400();
    public static final class_2400 field_23190 = new class_2400();
    public static final class_2400 field_28013 = new class_2400();
    public static final class_2400 field_29642 = new class_2400();
    public static final class_2400 field_29643 = new class_2400();
    public static final class_2400 field_29644 = new class_2400();
    public static final class_2400 field_38002 = new class_2400();
    public static final class_2400 field_38908 = new class_2400();
    protected class_2398() {}
}
