// Stand-in for DataFixerUpper's RecordCodecBuilder: one field of a record (its codec and getter) and the record codec made of them.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static final class Instance<O> {
        public <F1, F2, F3> Group3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                        RecordCodecBuilder<O, F3> f3) {
            return new Group3<>(f1, f2, f3);
        }
    }

    public record Group3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        /**
         * Builds only decoding: the field getters go unused, while DataFixerUpper's record codec
         * also encodes values through them.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> factory) {
            MapCodec<O> codec = new MapCodec<>(fields -> factory.apply(
                f1.codec.decode(fields), f2.codec.decode(fields), f3.codec.decode(fields)));
            return new RecordCodecBuilder<>(codec, Function.identity());
        }
    }
}
