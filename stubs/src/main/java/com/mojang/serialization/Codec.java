// Stand-in for DataFixerUpper's Codec: keeps the function that turns a plain value into the type.
package com.mojang.serialization;

import java.util.function.Function;

public class Codec<A> {
    public static final Codec<Boolean> BOOL = new Codec<>(value -> (Boolean) value);

    private final Function<Object, ? extends A> decoder;

    public Codec(Function<Object, ? extends A> decoder) {
        this.decoder = decoder;
    }

    public A decode(Object value) {
        return decoder.apply(value);
    }

    public MapCodec<A> fieldOf(String name) {
        // A missing field decodes from null; DataFixerUpper reports an error.
        return new MapCodec<>(fields -> decode(fields.get(name)));
    }
}
