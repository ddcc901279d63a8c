// Stand-in for DataFixerUpper's MapCodec: keeps the function that builds the type from named fields.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

public class MapCodec<A> {
    private final Function<Map<String, Object>, ? extends A> decoder;

    public MapCodec(Function<Map<String, Object>, ? extends A> decoder) {
        this.decoder = decoder;
    }

    public A decode(Map<String, Object> fields) {
        return decoder.apply(fields);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
