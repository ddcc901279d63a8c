/*
 * Keeps a faith counter and a one-item slot on a block entity. On the path where world.field_9236
 * is false, tick raises faith by one every 20 counts of world.method_8510 until it reaches 5000.
 * tryCraftRevelation spends 1000 faith to put one DIVINE_REVELATION into the slot or add one to
 * the stack already there. createMenu gives ShrineScreenHandler this entity together with
 * propertyDelegate, so the screen reads faith and maxFaith by index and can write faith back.
 * Faith and the slot are saved to and loaded from NBT, and changes made through tick,
 * tryCraftRevelation and the slot methods call method_5431.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.ShrineScreenHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShrineBlockEntity extends class_2586 implements GeoBlockEntity, ExtendedScreenHandlerFactory, class_1263 {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Holds a single slot that starts as class_1799.field_8037, so 0 is the only index the slot
     * methods can use.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);

    /**
     * Starts at 0, goes up in tick, goes down by REVELATION_COST for each craft, and is loaded
     * from NBT; index 0 of propertyDelegate writes it directly.
     */
    private int faith = 0;
    /**
     * Upper limit used only by tick; it is not saved, so it is 5000 again after every load.
     */
    private final int maxFaith = 5000;
    /**
     * Faith spent for each revelation; a full counter pays for five crafts in a row, 5000 to 4000
     * to 3000 to 2000 to 1000 to 0.
     */
    public static final int REVELATION_COST = 1000;

    /**
     * Index 0 reads and writes faith, index 1 reads maxFaith and cannot be written, and any other
     * index reads 0 and ignores writes; method_17389 reports 2 entries.
     */
    protected final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> faith;
                case 1 -> maxFaith;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0) faith = value;
        }

        @Override
        public int method_17389() {
            return 2;
        }
    };

    public ShrineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.SHRINE_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ShrineBlockEntity entity) {
        if (world.field_9236) return;

        // Runs only when the counter is an exact multiple of 20, for example at 40 and 60 but not
        // at 41, so faith rises by at most one for every 20 counts.
        if (world.method_8510() % 20 == 0) {
            // Одна единица веры в секунду, пока не достигнут максимум
            if (entity.faith < entity.maxFaith) {
                entity.faith++;
                entity.method_5431();
            }
        }
    }

    /**
     * Needs faith of at least 1000 and room in slot 0. An empty slot gets a new one-item stack,
     * and a slot holding the same item below method_7914 grows by one. In every other case faith
     * is left alone and the method returns false. For example, faith 1500 with an empty slot ends
     * at 500 with one item, and a second call then fails the faith test.
     */
    public boolean tryCraftRevelation() {
        if (faith >= REVELATION_COST) {
            class_1799 outputSlot = this.method_5438(0);
            class_1799 result = new class_1799(ModItems.DIVINE_REVELATION);

            if (outputSlot.method_7960()) {
                this.method_5447(0, result);
                faith -= REVELATION_COST;
                this.method_5431();
                return true;
            } else if (outputSlot.method_7909() == result.method_7909() && outputSlot.method_7947() < outputSlot.method_7914()) {
                outputSlot.method_7933(1);
                faith -= REVELATION_COST;
                this.method_5431();
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the slot through class_1262.method_5426 and faith under the key "Faith"; method_11014
     * reads the same key back, so the two names must stay the same.
     */
    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, inventory, registryLookup);
        nbt.method_10569("Faith", faith);
    }

    /**
     * maxFaith is not loaded, so a saved faith above 5000 stays above it and tick simply stops
     * adding to it.
     */
    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, inventory, registryLookup);
        faith = nbt.method_10550("Faith");
    }

    @Override public class_2561 method_5476() {
        return class_2561.method_43471("gui.feudalrights.shrine.title_default");
    }
    @Override public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // A player with no religion is sent the creation screen instead, and no shrine screen opens.
        if (player instanceof class_3222 serverPlayer && ReligionManager.getServerState(serverPlayer.method_51469()).getDirection(player.method_5667()) == ReligionManager.ReligionDirection.NONE) {
            ServerPlayNetworking.send(serverPlayer, new ModNetworking.OpenReligionCreationPayload());
            return null;
        }
        // The handler gets this block entity as its inventory and the propertyDelegate whose
        // getter reads the faith field each time it is called.
        return new ShrineScreenHandler(syncId, playerInventory, this, this.propertyDelegate);
    }
    @Override public Object getScreenOpeningData(class_3222 player) { return this.field_11867; }

    public class_2371<class_1799> getItems() { return inventory; }
    @Override public int method_5439() { return inventory.size(); }
    /**
     * Reports empty only when every stack in the list answers true to method_7960.
     */
    @Override public boolean method_5442() { for(class_1799 stack : inventory) if(!stack.method_7960()) return false; return true; }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }
    /**
     * Takes up to amount from the slot through class_1262.method_5430 and calls method_5431 only
     * when something was actually taken.
     */
    @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(inventory, slot, amount);
        if(!result.method_7960()) method_5431();
        return result;
    }
    @Override public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(inventory, slot);
        if(!result.method_7960()) method_5431();
        return result;
    }
    /**
     * Stores the given stack object itself and then lowers its count to method_5444 if it is
     * larger; because the list holds that same object, the stored stack is the one that gets
     * lowered.
     */
    @Override public void method_5447(int slot, class_1799 stack) {
        inventory.set(slot, stack);
        if (stack.method_7947() > this.method_5444()) stack.method_7939(this.method_5444());
        method_5431();
    }
    @Override public boolean method_5443(class_1657 player) { return class_1263.method_49105(this, player); }
    /**
     * Calls method_5431 even when the list was already empty.
     */
    @Override public void method_5448() { inventory.clear(); method_5431(); }

    /**
     * Registers no animation controllers; only the instance cache is supplied.
     */
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
