// Stand-in for Minecraft's PacketCodecs (class_9135): only what this mod calls.
package net.minecraft;

public interface class_9135 {
    class_9139<class_2540, Boolean> field_48547 = class_9139.of(class_2540::method_52964, class_2540::readBoolean); // BOOL
    class_9139<class_2540, Long> field_48551 = class_9139.of(class_2540::method_52974, class_2540::readLong); // VAR_LONG
    class_9139<class_2540, Float> field_48552 = class_9139.of(class_2540::method_52941, class_2540::readFloat); // FLOAT
    class_9139<class_2540, String> field_48554 = class_9139.of(class_2540::method_10814, class_2540::method_19772); // STRING
    class_9139<class_2540, Integer> field_49675 = class_9139.of(class_2540::method_53002, class_2540::readInt); // INTEGER
    /**
     * The count is written as a plain int with no size cap, unlike the game's capped var-int
     * count.
     */
    static <B extends class_2540, V, C extends java.util.Collection<V>> class_9139<B, C> method_56376(java.util.function.IntFunction<C> factory, class_9139<? super B, V> element) { // collection
        return class_9139.of((b, c) -> { b.method_53002(c.size()); for (V v : c) element.encode(b, v); }, b -> { int n = b.readInt(); C c = factory.apply(n); for (int i = 0; i < n; i++) c.add(element.decode(b)); return c; });
    }
}
