// Stand-in for Minecraft's NbtHelper (class_2512): only what this mod calls.
package net.minecraft;

public class class_2512 {
    /**
     * Uses a list of three int tags, where Minecraft uses one int array tag.
     */
    public static class_2520 method_10692(class_2338 pos) { class_2499 l = new class_2499(); l.add(new class_2514.Num(3, pos.method_10263())); l.add(new class_2514.Num(3, pos.method_10264())); l.add(new class_2514.Num(3, pos.method_10260())); return l; } // fromBlockPos
    public static java.util.Optional<class_2338> method_10691(class_2487 nbt, String key) { return nbt.method_10580(key) instanceof class_2499 l && l.size() == 3 ? java.util.Optional.of(new class_2338(((class_2514) l.get(0)).number().intValue(), ((class_2514) l.get(1)).number().intValue(), ((class_2514) l.get(2)).number().intValue())) : java.util.Optional.empty(); } // toBlockPos
    protected class_2512() {}
}
