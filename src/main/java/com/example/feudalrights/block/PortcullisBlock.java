/*
 * Defines a thin gate block with OPEN and FACING properties that opens while method_49803 reports
 * its position as powered and closes otherwise. A neighbor update compares that reading with OPEN
 * and calls setOpen. setOpen rewrites this block's state, then recurses into each of the six
 * adjacent blocks of the same type, so a connected group of portcullis blocks switches together.
 * While OPEN is true the collision shape is empty; the outline shape stays a 4-pixel slab.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class PortcullisBlock extends class_2248 {
    public static final MapCodec<PortcullisBlock> CODEC = method_54094(PortcullisBlock::new);
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Pixel units: each shape is 4 wide, from 6 to 10, lying across Z for SHAPE_NS and across X
     * for SHAPE_EW.
     */
    private static final class_265 SHAPE_NS = class_2248.method_9541(0, 0, 6, 16, 16, 10);
    private static final class_265 SHAPE_EW = class_2248.method_9541(6, 0, 0, 10, 16, 16);

    public PortcullisBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664().method_11657(OPEN, false).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        // Only field_11039 and field_11034 get SHAPE_EW; every other FACING value falls back to
        // SHAPE_NS.
        return (facing == class_2350.field_11039 || facing == class_2350.field_11034) ? SHAPE_EW : SHAPE_NS;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Only the collision shape empties when open; the outline from method_9530 does not
        // change.
        if (state.method_11654(OPEN)) return class_259.method_1073();
        return super.method_9549(state, world, pos, context);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is set to the opposite, through method_10153, of the direction taken from the
        // placement context.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (!world.field_9236) {
            boolean powered = world.method_49803(pos);
            // Acts only on a mismatch, so repeated updates at the same power level do nothing.
            if (powered != state.method_11654(OPEN)) {
                setOpen(world, pos, powered);
            }
        }
    }

    private void setOpen(class_1937 world, class_2338 pos, boolean open) {
        class_2680 state = world.method_8320(pos);
        // This guard ends the recursion: a block of another type, or one already at the target
        // value, is skipped. Example: three stacked closed blocks with power at the middle. The
        // middle opens and recurses up and down, those two open and recurse back to the middle,
        // and the middle already matches, so the walk stops.
        if (state.method_26204() == this && state.method_11654(OPEN) != open) {
            // The new state is written before any neighbor is visited, so when a neighbor recurses
            // back here the guard already sees the new value.
            world.method_8652(pos, state.method_11657(OPEN, open), 2);
            updateNeighbor(world, pos.method_10084(), open);
            updateNeighbor(world, pos.method_10074(), open);
            updateNeighbor(world, pos.method_10078(), open);
            updateNeighbor(world, pos.method_10067(), open);
            updateNeighbor(world, pos.method_10095(), open);
            updateNeighbor(world, pos.method_10072(), open);
        }
    }

    private void updateNeighbor(class_1937 world, class_2338 pos, boolean open) {
        // Filters to blocks of this type before recursing; setOpen checks the block and the value
        // again on its own.
        if (world.method_8320(pos).method_26204() == this) {
            setOpen(world, pos, open);
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{OPEN, FACING});
    }
}
