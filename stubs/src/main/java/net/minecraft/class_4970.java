// Stand-in for Minecraft's AbstractBlock (class_4970): only what this mod calls.
package net.minecraft;

/**
 * Block settings and default behaviors, with a state class that answers from its owning block.
 */
public abstract class class_4970 {
    protected final class_4970.class_2251 settings;
    public class_4970(class_4970.class_2251 settings) { this.settings = settings; }
    protected class_4970() { this(class_4970.class_2251.method_9637()); }
    public float method_36555() { return settings.hardness; } // getHardness
    /** The game's calls of onUseWithItem and onUse, for the host. */
    public class_9062 useWithItem(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return method_55765(stack, state, world, pos, player, hand, hit); }
    public class_1269 use(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return method_55766(state, world, pos, player, hit); }
    protected com.mojang.serialization.MapCodec<? extends class_4970> method_53969() { return null; } // getCodec
    /**
     * Returns null in this stub, unlike Minecraft, which builds a codec from the settings codec
     * and the given factory.
     */
    public static <B extends class_4970> com.mojang.serialization.MapCodec<B> method_54094(java.util.function.Function<class_4970.class_2251, B> blockFromSettings) { return null; } // createCodec
    public static <B extends class_4970> com.mojang.serialization.codecs.RecordCodecBuilder<B, class_4970.class_2251> method_54096() { return null; } // createSettingsCodec
    protected class_9062 method_55765(class_1799 itemStack, class_2680 blockState, class_1937 world, class_2338 blockPos, class_1657 playerEntity, class_1268 hand, class_3965 blockHitResult) { return class_9062.field_47731; } // onUseWithItem
    public class_1269 method_55766(class_2680 blockState, class_1937 world, class_2338 blockPos, class_1657 playerEntity, class_3965 blockHitResult) { return class_1269.field_5811; } // onUse
    public class_1792 method_8389() { return null; } // asItem
    /**
     * Null in this stub, so getCollisionShape of a collidable block also gives null; Minecraft
     * returns a full cube.
     */
    public class_265 method_9530(class_2680 blockState, class_1922 blockView, class_2338 blockPos, class_3726 shapeContext) { return null; } // getOutlineShape
    public void method_9536(class_2680 blockState, class_1937 world, class_2338 blockPos, class_2680 blockState2, boolean flag) {} // onStateReplaced
    public void method_9548(class_2680 blockState, class_1937 world, class_2338 blockPos, class_1297 entity) {} // onEntityCollision
    public class_265 method_9549(class_2680 blockState, class_1922 blockView, class_2338 blockPos, class_3726 shapeContext) { return settings.collidable ? method_9530(blockState, blockView, blockPos, shapeContext) : class_259.method_1073(); } // getCollisionShape
    public void method_9588(class_2680 blockState, class_3218 serverWorld, class_2338 blockPos, class_5819 random) {} // scheduledTick
    /**
     * Null here, unlike Minecraft's default of the model render type.
     */
    public class_2464 method_9604(class_2680 blockState) { return null; } // getRenderType
    public void method_9612(class_2680 blockState, class_1937 world, class_2338 blockPos, class_2248 block, class_2338 blockPos2, boolean flag) {} // neighborUpdate

    public static class class_2251 {
        float hardness, resistance; boolean collidable = true; class_3620 mapColor = class_3620.field_16008;
        public class_4970.class_2251 method_9629(float h, float r) { hardness = h; resistance = r; return this; } // strength
        public class_4970.class_2251 method_9632(float h) { return method_9629(h, h); } // strength
        protected class_2251() {}
        /**
         * This and the other setters here that only return this record nothing, unlike Minecraft,
         * where they set the matching settings.
         */
        public class_4970.class_2251 method_22488() { return this; } // nonOpaque
        public class_4970.class_2251 method_26250() { return this; } // air
        public class_4970.class_2251 method_29292() { return this; } // requiresTool
        public class_4970.class_2251 method_31710(class_3620 mapColor) { this.mapColor = mapColor; return this; } // mapColor
        public class_4970.class_2251 method_42327() { return this; } // dropsNothing
        public class_4970.class_2251 method_9631(java.util.function.ToIntFunction<class_2680> luminance) { return this; } // luminance
        public class_4970.class_2251 method_9634() { collidable = false; return this; } // noCollision
        public static class_4970.class_2251 method_9637() { return new class_4970.class_2251(); } // create
    }

    public static abstract class class_4971 extends class_2688<class_2248,class_2680> {
        protected class_4971(class_2248 owner, java.util.Map<class_2769<?>, Comparable<?>> values) { super(owner); this.values.putAll(values); }
        public class_2248 method_26204() { return owner; } // getBlock
        public boolean method_27852(class_2248 block) { return owner == block; } // isOf
        public boolean method_26215() { return owner == class_2246.field_10124; } // isAir
        public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(owner); } // isIn
        public float method_26214(class_1922 world, class_2338 pos) { return owner.method_36555(); } // getHardness
        public boolean method_26212(class_1922 world, class_2338 pos) { return !method_26215(); } // isSolidBlock
        public boolean method_26216(class_1922 world, class_2338 pos) { return !method_26215(); } // isOpaqueFullCube
        public class_3908 method_26196(class_1937 world, class_2338 pos) { return world.method_8321(pos) instanceof class_3908 f ? f : null; } // createScreenHandlerFactory
        public class_3620 method_26205(class_1922 blockView, class_2338 blockPos) { return owner.settings.mapColor; } // getMapColor
        public class_3610 method_26227() { return new class_3610(owner); } // getFluidState
    }
}
