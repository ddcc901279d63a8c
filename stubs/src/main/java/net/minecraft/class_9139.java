// Stand-in for Minecraft's PacketCodec (class_9139): only what this mod calls.
package net.minecraft;

public interface class_9139<B,V> {
    V decode(B buf);
    void encode(B buf, V value);
    /**
     * Any value is encoded silently here, while the game's unit throws on a value other than its
     * own.
     */
    static <B, V> class_9139<B, V> method_56431(V value) { return of((b, v) -> {}, b -> value); } // unit
    /**
     * The encoder takes the buffer first here, as in the game's ofStatic, not the value first as
     * in the game's of.
     */
    static <B, V> class_9139<B, V> of(java.util.function.BiConsumer<B, V> encoder, java.util.function.Function<B, V> decoder) {
        return new class_9139<>() { public V decode(B buf) { return decoder.apply(buf); } public void encode(B buf, V value) { encoder.accept(buf, value); } };
    }
    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, java.util.function.Function<C, T1> f1, java.util.function.Function<T1, C> to) { // tuple
        return of((b, v) -> c1.encode(b, f1.apply(v)), b -> to.apply(c1.decode(b)));
    }
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, java.util.function.Function<C, T1> f1, class_9139<? super B, T2> c2, java.util.function.Function<C, T2> f2, java.util.function.BiFunction<T1, T2, C> to) { // tuple
        return of((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); }, b -> { T1 a = c1.decode(b); T2 c = c2.decode(b); return to.apply(a, c); });
    }
    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, java.util.function.Function<C, T1> f1, class_9139<? super B, T2> c2, java.util.function.Function<C, T2> f2, class_9139<? super B, T3> c3, java.util.function.Function<C, T3> f3, com.mojang.datafixers.util.Function3<T1, T2, T3, C> to) { // tuple
        return of((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); c3.encode(b, f3.apply(v)); }, b -> { T1 a = c1.decode(b); T2 c = c2.decode(b); T3 d = c3.decode(b); return to.apply(a, c, d); });
    }
    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> c1, java.util.function.Function<C, T1> f1, class_9139<? super B, T2> c2, java.util.function.Function<C, T2> f2, class_9139<? super B, T3> c3, java.util.function.Function<C, T3> f3, class_9139<? super B, T4> c4, java.util.function.Function<C, T4> f4, com.mojang.datafixers.util.Function4<T1, T2, T3, T4, C> to) { // tuple
        return of((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); c3.encode(b, f3.apply(v)); c4.encode(b, f4.apply(v)); }, b -> { T1 a = c1.decode(b); T2 c = c2.decode(b); T3 d = c3.decode(b); T4 e = c4.decode(b); return to.apply(a, c, d, e); });
    }
}
