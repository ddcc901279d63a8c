package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.TemperatureHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Forge holding one item, with fuel ticks, furnace heat, and a timer for the bellows boost.
 */
public class ForgeBlockEntity extends class_2586 {
    // Tag size 1: Chỉ một item duy nhất
    private class_1799 itemInForge = class_1799.field_8037;
    
    private int coalTicks = 0; // Thời gian cháy còn lại (ticks)
    private int heatLevel = 0; // Nhiệt độ hiện tại của lò
    private int bellowsBonus = 0; // Số tick còn lại của hiệu ứng ống bễ

    public ForgeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.FORGE_ENTITY, pos, state);
    }

    // --- GETTER CHO RENDERER ---
    
    public class_1799 getRenderStack() {
        return itemInForge;
    }

    public void interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);

        // 1. THÊM THAN: Chuột phải bằng một trong hai loại than
        if (held.method_7909() == class_1802.field_8713 || held.method_7909() == class_1802.field_8665) {
            // Mỗi cây than cung cấp 80 giây cháy (80 * 20 ticks)
            coalTicks += 1600; 
            
            if (!player.method_7337()) {
                held.method_7934(1); // Chỉ trừ đồ nếu không phải chế độ Sáng tạo
            }
            
            player.method_7353(class_2561.method_43471("message.feudalrights.forge.coal_added"), true);
            this.field_11863.method_8396(null, this.field_11867, class_3417.field_14574, class_3419.field_15245, 1.0f, 1.0f);
            updateLitState();
            return;
        }

        // 2. KHỞI NHIỆT NHANH khi lò có than nhưng còn nguội
        if (held.method_7909() == class_1802.field_8884 && coalTicks > 0 && heatLevel < 100) {
            heatLevel = 200; // Boost nóng ngay lập tức
            this.field_11863.method_8396(null, this.field_11867, class_3417.field_15145, class_3419.field_15245, 1.0f, 1.0f);
            updateLitState();
            return;
        }

        // 3. ĐẶT ĐỒ: Nếu lò đang trống và tay cầm được vật phẩm nung
        if (itemInForge.method_7960() && !held.method_7960() && isValidForHeating(held)) {
            // Splits one item off the held stack, so the forge always holds a count of 1.
            itemInForge = held.method_7971(1); // Tách 1 cái đặt vào lò
            player.method_7353(class_2561.method_43471("message.feudalrights.forge.item_placed"), true);
            this.field_11863.method_8396(null, this.field_11867, class_3417.field_15167, class_3419.field_15245, 1.0f, 1.0f);
            sync();
            return;
        }
        
        // 4. LẤY ĐỒ BẰNG KÌM: Nếu lò đang có đồ và tay đang cầm Kìm (tongs)
        if (!itemInForge.method_7960()) {
            if (held.method_7909() == ModItems.TONGS) {
                player.method_31548().method_7398(itemInForge); // Trả vào túi đồ
                itemInForge = class_1799.field_8037;
                player.method_7353(class_2561.method_43471("message.feudalrights.forge.item_taken_tongs"), true);
                sync();
                return;
            }
            // --- LOGIC LẤY ĐỒ BẰNG TAY (CẦN SHIFT) ---
            else if (held.method_7960() && player.method_5715()) {
                // Taking it by hand needs sneak and an empty hand. At 300 or above the player
                // takes 4 damage and the item stays put.
                int currentTemp = TemperatureHelper.getTemp(itemInForge);
                // Nếu vật phẩm còn quá nóng (>= 300 độ)
                if (currentTemp >= TemperatureHelper.WARM_1) {
                    // Gây sát thương bỏng và trừ máu (giống như bị lửa đốt)
                    player.method_5643(player.method_48923().method_48813(), 4.0f); // 2 trái tim
                    player.method_7353(class_2561.method_43471("message.feudalrights.forge.burn_warning"), true);
                    return; 
                }

                // Nếu đủ nguội, lấy ra được
                player.method_31548().method_7398(itemInForge);
                itemInForge = class_1799.field_8037;
                player.method_7353(class_2561.method_43471("message.feudalrights.forge.item_taken_barehand"), true);
                sync();
                return;
            }
        }
    }

    /**
     * Checks the item's string form for material words, so any item whose name contains one of
     * these words qualifies.
     */
    private boolean isValidForHeating(class_1799 stack) {
        String name = stack.method_7909().toString().toLowerCase();
        return name.contains("iron") || name.contains("steel") || name.contains("gold") || 
               name.contains("bloom") || name.contains("blade") || name.contains("diamond") || 
               name.contains("netherite");
    }

    /**
     * Each pump adds 50 heat while heat is under 1500 and resets the boost to 100 ticks. Several
     * pumps can push heat a little past 1500, up to 1549.
     */
    public void pumpBellows() {
        if (coalTicks > 0) { // Chỉ bơm được khi có than
            bellowsBonus = 100; // Bonus nhiệt kéo dài trong 5 giây (100 ticks)
            if (heatLevel < 1500) heatLevel += 50; // Tăng vọt nhiệt khi dùng bễ
        }
    }

    // --- TICKING LOGIC ---

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ForgeBlockEntity blockEntity) {
        if (world.field_9236) return; 

        boolean isDirty = false;

        // 1. Quản lý Than & Nhiệt lượng
        if (blockEntity.coalTicks > 0) {
            blockEntity.coalTicks--;
            
            // Nếu có bệ bễ, tiêu tốn than nhanh gấp 3 lần (giảm 2 ticks mỗi tick)
            if (blockEntity.bellowsBonus > 0) {
                blockEntity.bellowsBonus--;
                // With the bellows on, fuel burns 3 ticks per tick, so coalTicks can drop to -1 or
                // -2. The coalTicks > 0 checks treat that as empty.
                blockEntity.coalTicks -= 2; 
            }

            // Nếu lò đang nguội dưới mức tối đa và chưa có bễ, lò sẽ tự tăng nhiệt
            if (blockEntity.heatLevel < 500 && blockEntity.bellowsBonus == 0) {
                blockEntity.heatLevel += 1; 
            } 
            // Nếu có than nhưng không quạt (hoặc bễ hết giờ), nhiệt sẽ tự giảm dần về mức bảo trì
            else if (blockEntity.bellowsBonus == 0 && blockEntity.heatLevel > 500) {
                blockEntity.heatLevel -= 5;
            }
        } else {
            // Hết than thì mới giảm nhiệt
            if (blockEntity.heatLevel > TemperatureHelper.ROOM_TEMP) {
                blockEntity.heatLevel -= 10;
            }
        }

        blockEntity.updateLitState();
        
        // --- THÊM HIỆU ỨNG KHÓI ---
        if (blockEntity.heatLevel > 200 && world.method_8510() % 10 == 0) {
            class_3218 sw = (class_3218) world;
            // Khói bình thường
            sw.method_14199(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5, 3, 0.2, 0.1, 0.2, 0.05);
            
            // Nếu đang quạt bễ thì ra thêm tàn lửa
            if (blockEntity.bellowsBonus > 0) {
                sw.method_14199(class_2398.field_17430, pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5, 5, 0.1, 0.2, 0.1, 0.05);
            }
        }

        // 2. Quản lý nhiệt độ vật phẩm trong lò
        if (!blockEntity.itemInForge.method_7960()) {
            int itemTemp = TemperatureHelper.getTemp(blockEntity.itemInForge);
            
            // Vật phẩm nóng dần theo nhiệt độ lò
            if (itemTemp < blockEntity.heatLevel) {
                // Item temperature moves 5 per tick toward furnace heat and may overshoot it by up
                // to 4.
                TemperatureHelper.setTemp(blockEntity.itemInForge, itemTemp + 5);
                isDirty = true;
            } else if (itemTemp > blockEntity.heatLevel) {
                // Hạ nhiệt nếu lò nguội hơn vật phẩm
                TemperatureHelper.coolDown(blockEntity.itemInForge, 5);
                isDirty = true;
            }

            // --- CHUYỂN ĐỔI VẬT PHẨM KHI ĐẠT 1000 ĐỘ (giữ nguyên số lượng và nhiệt độ) ---
            if (blockEntity.itemInForge.method_7909() == class_1802.field_33402 && itemTemp >= 1000) {
                int count = blockEntity.itemInForge.method_7947();
                blockEntity.itemInForge = new class_1799(class_1802.field_8695, count); 
                // Carries the temperature over to the new item so heating continues.
                TemperatureHelper.setTemp(blockEntity.itemInForge, itemTemp);
                
                world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 0.5f, 1.5f);
                isDirty = true;
            }

            // --- LOGIC ĐỐT CHÁY (ITEM CATCH FIRE) ---
            // Nếu vật phẩm quá nóng (>= 1500 độ) -> Cháy và biến mất
            if (itemTemp >= TemperatureHelper.MELTING_POINT) {
                blockEntity.itemInForge = class_1799.field_8037; // Vật phẩm bị đốt cháy, mất hút
                world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 1.0f, 0.8f);
                isDirty = true;
                if (world instanceof class_3218 sw) {
                    sw.method_14199(class_2398.field_11237, pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5, 10, 0.2, 0.2, 0.2, 0.05);
                }
            }
        }

        // The item's temperature is synced to clients every tick it changes, so the renderer sees
        // it.
        if (isDirty) blockEntity.sync();
    }

    private void updateLitState() {
        // Chuyển sang trạng thái "lit" nếu nhiệt độ trên 100.
        boolean shouldBeLit = heatLevel > 100; 
        if (this.method_11010().method_11654(ForgeBlock.LIT) != shouldBeLit) {
            this.field_11863.method_8652(this.field_11867, this.method_11010().method_11657(ForgeBlock.LIT, shouldBeLit), 3);
        }
    }

    // --- NBT & SYNC ---

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10569("Coal", coalTicks);
        nbt.method_10569("Heat", heatLevel);
        // An empty item writes no "Item" key; loading then reads an empty compound for it.
        if (!itemInForge.method_7960()) {
            nbt.method_10566("Item", itemInForge.method_57358(registries));
        }
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        this.coalTicks = nbt.method_10550("Coal");
        this.heatLevel = nbt.method_10550("Heat");
        // bellowsBonus is not saved, so any boost still running is lost when the chunk reloads.
        this.itemInForge = class_1799.method_57359(registries, nbt.method_10562("Item"));
    }

    /**
     * Marks the entity changed, then sends a block update with the same old and new state so the
     * client gets the entity data again.
     */
    private void sync() {
        this.method_5431(); 
        if (this.field_11863 != null) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    @Nullable @Override public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
    /**
     * The client's initial chunk data carries the full saved data, item included.
     */
    @Override public class_2487 method_16887(class_7225.class_7874 registries) { return this.method_38244(registries); }
}
