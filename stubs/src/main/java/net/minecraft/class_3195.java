// Stand-in for Minecraft's Structure (class_3195): only what this mod calls.
package net.minecraft;

/**
 * Holds a structure's settings and the context and result types its placement uses.
 */
public abstract class class_3195 {
    private final class_3195.class_7302 config;
    protected class_3195() { this(null); }
    public class_3195(class_3195.class_7302 config) { this.config = config; }
    /**
     * Gives null here, unlike Minecraft, where every structure must define this and return an
     * Optional.
     */
    public java.util.Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) { return null; } // getStructurePosition
    public class_7151<?> method_41618() { return null; } // getType
    public static <S extends class_3195> com.mojang.serialization.MapCodec<S> method_42699(java.util.function.Function<class_3195.class_7302, S> constructor) { return new com.mojang.serialization.MapCodec<>(fields -> constructor.apply(new class_3195.class_7302(fields))); } // createCodec

    public static final class class_7149 {
        private final class_2794 chunkGenerator; private final class_1923 chunkPos; private final class_5539 world; private final class_7138 noiseConfig;
        public class_7149(class_2794 chunkGenerator, class_1923 chunkPos, class_5539 world, class_7138 noiseConfig) { this.chunkGenerator = chunkGenerator; this.chunkPos = chunkPos; this.world = world; this.noiseConfig = noiseConfig; }
        public class_2794 comp_562() { return chunkGenerator; } // chunkGenerator
        public class_1923 comp_568() { return chunkPos; } // chunkPos
        public class_5539 comp_569() { return world; } // world
        public class_7138 comp_564() { return noiseConfig; } // noiseConfig
    }

    public static final class class_7150 {
        private final class_2338 position; private final java.util.function.Consumer<class_6130> generator;
        protected class_7150() { this(null, null); }
        public class_7150(class_2338 position, java.util.function.Consumer<class_6130> generator) { this.position = position; this.generator = generator; }
        /** Adds the structure's pieces to the holder. */
        public java.util.function.Consumer<class_6130> generator() { return generator; }
    }

    /** The settings every structure's data has beside its type: biomes, step, spawn overrides, terrain adaptation. */
    public static final class class_7302 {
        private final java.util.Map<String, Object> fields;
        protected class_7302() { this(java.util.Map.of()); }
        public class_7302(java.util.Map<String, Object> fields) { this.fields = fields; }
    }
}
