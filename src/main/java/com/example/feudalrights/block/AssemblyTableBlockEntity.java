/*
 * Keeps four part slots (blade, hilt, handle, pommel) for an assembly table in Minecraft and turns
 * them into one finished weapon, shield or armor piece. interact routes each click: holding
 * ModItems.BLACKSMITH_HAMMER runs assembleWeapon, a matching part fills the first free slot it
 * fits, and sneaking with an empty hand takes parts back. assembleWeapon picks the result from the
 * blade item plus its custom data, rebuilds attributes and data from the blade's quench value,
 * grades it with ItemQuality using the player's blacksmith level, then gives it over and empties
 * every slot. Each slot change ends in sync(), and method_11007/method_11014 persist the slots.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.blacksmith.ItemQuality;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity behind the assembly table; the four slot fields are its whole state, shared by
 * interact, assembleWeapon and the save/load pair.
 */
public class AssemblyTableBlockEntity extends class_2586 {
    
    /**
     * A slot counts as empty when method_7960() is true; class_1799.field_8037 is the value every
     * path writes to clear one. interact fills a slot only while it is empty and with
     * method_7971(1) of the held stack.
     */
    private class_1799 blade = class_1799.field_8037;
    private class_1799 hilt = class_1799.field_8037;
    private class_1799 handle = class_1799.field_8037;
    private class_1799 pommel = class_1799.field_8037;

    public class_1799 getBlade() { return blade; }
    public class_1799 getHilt() { return hilt; }
    public class_1799 getHandle() { return handle; }
    public class_1799 getPommel() { return pommel; }

    public AssemblyTableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.ASSEMBLY_TABLE_ENTITY, pos, state);
    }

    public void interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        
        // The hammer check comes first, so a hammer click always tries to assemble and never
        // reaches the part-placing code below.
        if (held.method_7909() == ModItems.BLACKSMITH_HAMMER) {
            assembleWeapon(player);
            return;
        }

        // Slots are tried in the order blade, hilt, handle, pommel, and an item that fits several
        // goes to the first empty one. Example: ModItems.MINOTAUR_HIDE fits hilt and handle, so
        // the first one lands in hilt and a second one in handle. If nothing fits, control falls
        // through and, with a non-empty hand, nothing happens.
        if (!held.method_7960()) {
            if (isBladePart(held.method_7909()) && blade.method_7960()) {
                blade = held.method_7971(1);
                sync(player); return;
            }
            if (isHiltPart(held.method_7909()) && hilt.method_7960()) {
                hilt = held.method_7971(1);
                sync(player); return;
            }
            if (isHandlePart(held.method_7909()) && handle.method_7960()) {
                handle = held.method_7971(1);
                sync(player); return;
            }
            if (isPommelPart(held.method_7909()) && pommel.method_7960()) {
                pommel = held.method_7971(1);
                sync(player); return;
            }
        }

        // Пустая рука + присед: детали снимаются в обратном порядке
        if (held.method_7960() && player.method_5715()) {
            // One part comes back per click, into the player's inventory via method_7398, and the
            // slot is reset before sync so the table and inventory never both hold it.
            if (!pommel.method_7960()) { player.method_31548().method_7398(pommel); pommel = class_1799.field_8037; sync(player); return; }
            if (!handle.method_7960()) { player.method_31548().method_7398(handle); handle = class_1799.field_8037; sync(player); return; }
            if (!hilt.method_7960()) { player.method_31548().method_7398(hilt); hilt = class_1799.field_8037; sync(player); return; }
            if (!blade.method_7960()) { player.method_31548().method_7398(blade); blade = class_1799.field_8037; sync(player); return; }
        }
    }

    /**
     * class_1802.field_8745 is in all four part lists, so four such items placed in a row fill
     * blade, hilt, handle and pommel in that order.
     */
    private boolean isBladePart(class_1792 item) {
        return item == ModItems.HOT_BLADE || item == ModItems.HOT_GREATBLADE || item == ModItems.HOT_DAGGER_BLADE 
            || item == ModItems.HOT_AXE_HEAD || item == ModItems.HOT_MACE_HEAD || item == ModItems.HOT_SPEAR_HEAD 
            || item == ModItems.HOT_SHIELD_UMBO || item == ModItems.HOT_ARMOR_PLATE
            || item == class_1802.field_8745; 
    }

    /**
     * Several items are shared with other lists (LEATHER_STRAP, MINOTAUR_HIDE with handle;
     * STEEL_INGOT, LIVE_ROCK, CHAINMAIL_MESH with pommel), so where one lands depends on which
     * slots are already full.
     */
    private boolean isHiltPart(class_1792 item) {
        return item == ModItems.SWORD_HILT || item == ModItems.BASKET_HILT || item == ModItems.CURVED_GUARD 
             || item == ModItems.RONDEL_DISCS || item == ModItems.KATAR_FRAME || item == ModItems.PARRYING_HOOKS 
             || item == ModItems.STEEL_INGOT || item == class_1802.field_8620 || item == ModItems.LIVE_ROCK || item == ModItems.DRAGON_SCALES
             || item == ModItems.MINOTAUR_HIDE
             || item == class_1802.field_8745 || item == ModItems.STEEL_PLATE || item == ModItems.DARK_PLATE || item == ModItems.CHAINMAIL_MESH
             || item == ModItems.LEATHER_STRAP;   }

    private boolean isHandlePart(class_1792 item) {
        return item == ModItems.SWORD_HANDLE || item == ModItems.TWO_HANDED_HANDLE || item == ModItems.DAGGER_HANDLE 
            || item == ModItems.LONG_POLE_SHAFT || item == ModItems.SHIELD_GRIP || item == class_1802.field_8600 
            || item == ModItems.ICE_BONE 
            || item == class_1802.field_8745
            || item == ModItems.MINOTAUR_HIDE
            || item == class_1802.field_8276 || item == class_1802.field_8153
            || item == ModItems.LEATHER_STRAP || item == ModItems.LINEN_CLOTH;   }

    /**
     * DAGGER_HANDLE and SWORD_HANDLE are also handle parts, so they reach the pommel slot only
     * once the handle slot is taken.
     */
    private boolean isPommelPart(class_1792 item) {
        return item == ModItems.SWORD_POMMEL || item == ModItems.SPIKED_POMMEL || item == ModItems.RING_POMMEL 
            || item == ModItems.AMETHYST 
            || item == ModItems.RUBY 
            || item == ModItems.SAPPHIRE 
            || item == ModItems.TOPAZ 
            || item == ModItems.SHARD_SOUL 
            || item == ModItems.DRAGON_TOOTH 
            || item == ModItems.TROLL_FANG 
            || item == ModItems.MINOTAURS_HORN 
            || item == ModItems.LIVE_ROCK 
            || item == ModItems.STEEL_INGOT 
            || item == ModItems.CHAINMAIL_MESH
            || item == class_1802.field_8276 
            || item == class_1802.field_8745 
            || item == ModItems.LEATHER_STRAP
            || item == ModItems.DAGGER_HANDLE || item == ModItems.SWORD_HANDLE 
            || item == ModItems.BLUEPRINT_HELMET || item == ModItems.BLUEPRINT_CHESTPLATE 
            || item == ModItems.BLUEPRINT_LEGGINGS || item == ModItems.BLUEPRINT_BOOTS;   }

    /**
     * Checks the slots, picks the result item through one if/else chain keyed on the blade item,
     * sets attributes, custom data and lore from the quench value, grades quality, then gives the
     * item and clears all slots.
     */
    private void assembleWeapon(class_1657 player) {
        if (blade.method_7960()) {
            player.method_7353(class_2561.method_43470("§c[Сборочный стол] Положите основу оружия, щита или доспеха!"), true);
            return;
        }

        class_1792 bladeItem = blade.method_7909();
        
        // A shield umbo needs only hilt and handle; any other base needs all four slots. A pommel
        // left on a shield is still cleared with the rest on success.
        if (bladeItem == ModItems.HOT_SHIELD_UMBO) {
            if (handle.method_7960() || hilt.method_7960()) {
                player.method_7353(class_2561.method_43470("§c[Сборочный стол] Для щита нужны: Умбон, Рукоять щита и Материал корпуса!"), true);
                return;
            }
        } else {
            if (handle.method_7960() || hilt.method_7960() || pommel.method_7960()) {
                player.method_7353(class_2561.method_43470("§c[Сборочный стол] Не хватает деталей! Требуются все 4 компонента."), true);
                return;
            }
        }

        // Quench, type and material come from the blade's custom data, falling back to 0, "sword"
        // and "steel". Example: a HOT_BLADE with no data goes through the sword logic as steel
        // with no quench.
        class_9279 nbtComp = blade.method_57824(class_9334.field_49628);
        int quenchType = 0; 
        String weaponType = "sword";
        String material = "steel";
        if (nbtComp != null) {
            class_2487 tag = nbtComp.method_57461();
            if (tag.method_10545("quench_type")) quenchType = tag.method_10550("quench_type");
            if (tag.method_10545("weapon_type")) weaponType = tag.method_10558("weapon_type");
            if (tag.method_10545("blade_material")) material = tag.method_10558("blade_material");
        }

        class_1792 hiltItem = hilt.method_7909();
        class_1792 handleItem = handle.method_7909();
        class_1792 pommelItem = pommel.method_7909();

        // Every branch below ends in an else, so result is always set to a real item before the
        // attribute code reads it.
        class_1799 result = class_1799.field_8037; 
        
        // --- ЛОГИКА СБОРКИ КОЖАНОЙ БРОНИ ---
        if (bladeItem == class_1802.field_8745) {
            // For a field_8745 base, the pommel picks the piece and anything unmatched gives a
            // chestplate. Example: four field_8745 items put field_8745 in the pommel slot, which
            // gives leggings.
            if (pommelItem == class_1802.field_8276 || pommelItem == ModItems.BLUEPRINT_HELMET) {
                result = new class_1799(ModItems.MERCENARY_LEATHER_HELMET);
            } else if (pommelItem == ModItems.DAGGER_HANDLE || pommelItem == class_1802.field_8620 || pommelItem == ModItems.BLUEPRINT_CHESTPLATE) {
                result = new class_1799(ModItems.MERCENARY_LEATHER_CHESTPLATE);
            } else if (pommelItem == ModItems.CHAIN_LINK || pommelItem == class_1802.field_8745 || pommelItem == ModItems.BLUEPRINT_LEGGINGS) {
                result = new class_1799(ModItems.MERCENARY_LEATHER_LEGGINGS);
            } else if (pommelItem == ModItems.LEATHER_STRAP || pommelItem == ModItems.SWORD_HANDLE || pommelItem == ModItems.BLUEPRINT_BOOTS) {
                result = new class_1799(ModItems.MERCENARY_LEATHER_BOOTS);
            } else {
                result = new class_1799(ModItems.MERCENARY_LEATHER_CHESTPLATE); 
            }
        }
        // --- ЛОГИКА СБОРКИ ЛАТНОЙ БРОНИ ---
        else if (bladeItem == ModItems.HOT_ARMOR_PLATE || weaponType.startsWith("armor_")) {
            // Any blade whose weapon_type starts with "armor_" also lands here. The piece comes
            // from weapon_type alone, and any other value, including the default "sword", yields
            // boots.
            boolean isHelmet = weaponType.equals("armor_helmet");
            boolean isChest = weaponType.equals("armor_chestplate");
            boolean isLegs = weaponType.equals("armor_leggings");

            // Sets are checked top-down and the first match wins. Example: hilt STEEL_PLATE with
            // pommel TOPAZ gives Storm Lord, because TOPAZ is tested before STEEL_PLATE.
            if (hiltItem == ModItems.DRAGON_SCALES || pommelItem == ModItems.DRAGON_TOOTH) {
                result = new class_1799(isHelmet ? ModItems.DRAGONITE_HELMET : isChest ? ModItems.DRAGONITE_CHESTPLATE : isLegs ? ModItems.DRAGONITE_LEGGINGS : ModItems.DRAGONITE_BOOTS);
            } else if (pommelItem == ModItems.TOPAZ) {
                result = new class_1799(isHelmet ? ModItems.STORM_LORD_HELMET : isChest ? ModItems.STORM_LORD_CHESTPLATE : isLegs ? ModItems.STORM_LORD_LEGGINGS : ModItems.STORM_LORD_BOOTS);
            } else if (hiltItem == ModItems.DARK_PLATE || pommelItem == ModItems.SHARD_SOUL || pommelItem == ModItems.AMETHYST) {
                result = new class_1799(isHelmet ? ModItems.ABYSSAL_WARLORD_HELMET : isChest ? ModItems.ABYSSAL_WARLORD_CHESTPLATE : isLegs ? ModItems.ABYSSAL_WARLORD_LEGGINGS : ModItems.ABYSSAL_WARLORD_BOOTS);
            } else if (hiltItem == ModItems.MINOTAUR_HIDE || pommelItem == ModItems.MINOTAURS_HORN || pommelItem == ModItems.TROLL_FANG) {
                result = new class_1799(isHelmet ? ModItems.BEAST_TRACKER_HELMET : isChest ? ModItems.BEAST_TRACKER_CHESTPLATE : isLegs ? ModItems.BEAST_TRACKER_LEGGINGS : ModItems.BEAST_TRACKER_BOOTS);
            } else if (handleItem == class_1802.field_8153 || pommelItem == ModItems.SAPPHIRE) {
                result = new class_1799(isHelmet ? ModItems.SWASHBUCKLER_HELMET : isChest ? ModItems.SWASHBUCKLER_CHESTPLATE : isLegs ? ModItems.SWASHBUCKLER_LEGGINGS : ModItems.SWASHBUCKLER_BOOTS);
            } else if (hiltItem == ModItems.CHAINMAIL_MESH || pommelItem == ModItems.SPIKED_POMMEL) {
                result = new class_1799(isHelmet ? ModItems.ENCLOSED_STEEL_HELMET : isChest ? ModItems.ENCLOSED_STEEL_CHESTPLATE : isLegs ? ModItems.ENCLOSED_STEEL_LEGGINGS : ModItems.ENCLOSED_STEEL_BOOTS);
            } else if (hiltItem == ModItems.STEEL_PLATE) {
                result = new class_1799(isHelmet ? ModItems.HEAVY_STEEL_HELMET : isChest ? ModItems.HEAVY_STEEL_CHESTPLATE : isLegs ? ModItems.HEAVY_STEEL_LEGGINGS : ModItems.HEAVY_STEEL_BOOTS);
            } else {
                // The material only matters when no special part matched; "steel" and any unknown
                // material give the ModItems steel set.
                if ("iron".equals(material)) {
                    result = new class_1799(isHelmet ? class_1802.field_8743 : isChest ? class_1802.field_8523 : isLegs ? class_1802.field_8396 : class_1802.field_8660);
                } else if ("gold".equals(material)) {
                    result = new class_1799(isHelmet ? class_1802.field_8862 : isChest ? class_1802.field_8678 : isLegs ? class_1802.field_8416 : class_1802.field_8753);
                } else {
                    result = new class_1799(isHelmet ? ModItems.STEEL_HELMET : isChest ? ModItems.STEEL_CHESTPLATE : isLegs ? ModItems.STEEL_LEGGINGS : ModItems.STEEL_BOOTS);
                }
            }
        }
        // --- ЛОГИКА СБОРКИ ДВУРУЧНЫХ МЕЧЕЙ ---
        else if (bladeItem == ModItems.HOT_GREATBLADE) {
            // Order decides ties: hilt PARRYING_HOOKS with pommel TOPAZ gives the Zweihander,
            // since that test runs before the TOPAZ one.
            if (hiltItem == ModItems.PARRYING_HOOKS || pommelItem == ModItems.AMETHYST) result = new class_1799(ModItems.GREATSWORD_ZWEIHANDER);
            else if (pommelItem == ModItems.TOPAZ) result = new class_1799(ModItems.GREATSWORD_PALADIN);
            else if (pommelItem == ModItems.RING_POMMEL || pommelItem == ModItems.RUBY) result = new class_1799(ModItems.GREATSWORD_CLAYMORE);
            else result = new class_1799(ModItems.GREATSWORD_GOTHIC);
        } 
        // --- ЛОГИКА СБОРКИ КИНЖАЛОВ ---
        else if (bladeItem == ModItems.HOT_DAGGER_BLADE) {
            // KATAR_FRAME or TOPAZ wins over every later test, so a RONDEL_DISCS hilt with a TOPAZ
            // pommel still gives a katar.
            if (hiltItem == ModItems.KATAR_FRAME || pommelItem == ModItems.TOPAZ) result = new class_1799(ModItems.DAGGER_KATAR);
            else if (hiltItem == ModItems.RONDEL_DISCS || pommelItem == ModItems.SHARD_SOUL) result = new class_1799(ModItems.DAGGER_RONDEL);
            else if (pommelItem == ModItems.SAPPHIRE) result = new class_1799(ModItems.DAGGER_STILETTO);
            else if (pommelItem == ModItems.RUBY) result = new class_1799(ModItems.DAGGER_ASSASSIN);
            else result = new class_1799(ModItems.MEDIEVAL_DAGGER);
        } 
        // --- ЛОГИКА СБОРКИ БУЛАВ ---
        else if (bladeItem == ModItems.HOT_MACE_HEAD) {
            // Pommel tests come before the handle test, so a field_8600 handle with an AMETHYST
            // pommel gives the warhammer, not the club.
            if (pommelItem == ModItems.AMETHYST) result = new class_1799(ModItems.MACE_WARHAMMER);
            else if (pommelItem == ModItems.MINOTAURS_HORN || pommelItem == ModItems.SPIKED_POMMEL) result = new class_1799(ModItems.MACE_MORNINGSTAR);
            else if (pommelItem == ModItems.TOPAZ) result = new class_1799(ModItems.MACE_PERNACH); 
            else if (handleItem == class_1802.field_8600) result = new class_1799(ModItems.MACE_CLUB);       
            else result = new class_1799(ModItems.MEDIEVAL_MACE); 
        } 
        // --- ЛОГИКА СБОРКИ ТОПОРОВ ---
        else if (bladeItem == ModItems.HOT_AXE_HEAD) {
            // TWO_HANDED_HANDLE alone gives the Dane axe; only RUBY or LIVE_ROCK in the pommel
            // upgrades it, and ICE_BONE gives the Dane axe whatever the pommel.
            if (handleItem == ModItems.TWO_HANDED_HANDLE && pommelItem == ModItems.RUBY) {
                result = new class_1799(ModItems.MEDIEVAL_BATTLEAXE);
            } else if (handleItem == ModItems.TWO_HANDED_HANDLE && pommelItem == ModItems.LIVE_ROCK) {
                result = new class_1799(ModItems.AXE_EXECUTIONER);
            } else if (handleItem == ModItems.TWO_HANDED_HANDLE || handleItem == ModItems.ICE_BONE) {
                result = new class_1799(ModItems.AXE_DANE);
            } else {
                result = new class_1799(ModItems.AXE_FRANCISCA);
            }
        } 
        // --- ЛОГИКА СБОРКИ ДРЕВКОВОГО ОРУЖИЯ ---
        else if (bladeItem == ModItems.HOT_SPEAR_HEAD) {
            // PARRYING_HOOKS or LIVE_ROCK is tested first, so a LIVE_ROCK pommel beats any other
            // spear choice.
            if (hiltItem == ModItems.PARRYING_HOOKS || pommelItem == ModItems.LIVE_ROCK) result = new class_1799(ModItems.AXE_POLEAXE);
            else if (pommelItem == ModItems.TROLL_FANG) result = new class_1799(ModItems.WEAPON_HALBERD);
            else if (pommelItem == ModItems.DRAGON_TOOTH) result = new class_1799(ModItems.SPEAR_BOAR);
            else result = new class_1799(ModItems.SPEAR_JAVELIN);
        } 
        // --- ЛОГИКА СБОРКИ ЩИТОВ ---
        else if (bladeItem == ModItems.HOT_SHIELD_UMBO) {
            // Only the hilt (body material) picks the shield type; the handle is required but not
            // read.
            if (hiltItem == ModItems.LIVE_ROCK) result = new class_1799(ModItems.SHIELD_PAVESE);
            else if (hiltItem == ModItems.DRAGON_SCALES) result = new class_1799(ModItems.WEAPON_KITE_SHIELD);
            else if (hiltItem == ModItems.MINOTAUR_HIDE) result = new class_1799(ModItems.SHIELD_VIKING);
            else if (hiltItem == ModItems.STEEL_INGOT || hiltItem == ModItems.STEEL_PLATE) result = new class_1799(ModItems.SHIELD_HEATER);
            else result = new class_1799(ModItems.SHIELD_BUCKLER);
        } 
        // --- ЛОГИКА ВАНИЛЬНЫХ МЕЧЕЙ ---
        else if ("iron".equals(material)) {
            // The material is read here only for bases no branch above matched, such as HOT_BLADE,
            // and iron or gold ignores hilt and pommel. Example: blade_material "iron" with
            // BASKET_HILT gives class_1802.field_8371, not a rapier. Other materials fall to the
            // hilt/pommel sword chain, whose default is SWORD_ARMING.
            result = new class_1799(class_1802.field_8371);
        } else if ("gold".equals(material)) {
            result = new class_1799(class_1802.field_8845);
        } 
        // --- ЛОГИКА СБОРКИ ПРОЧИХ СТАНДАРТНЫХ МЕЧЕЙ ---
        else if (hiltItem == ModItems.BASKET_HILT || pommelItem == ModItems.SAPPHIRE) result = new class_1799(ModItems.SWORD_RAPIER);
        else if (hiltItem == ModItems.CURVED_GUARD || pommelItem == ModItems.TOPAZ) result = new class_1799(ModItems.SWORD_SCIMITAR);
        else if (pommelItem == ModItems.AMETHYST) result = new class_1799(ModItems.SWORD_FALCHION);
        else if (hiltItem == ModItems.STEEL_INGOT) result = new class_1799(ModItems.STEEL_SWORD);
        else result = new class_1799(ModItems.SWORD_ARMING);

        // --- ВЛИВАЕМ АТРИБУТЫ ---
        class_9285.class_9286 builder = class_9285.method_57480();
        
        // Armor modifiers are built from scratch from the armor item's material entry, and the set
        // is then written over the item's field_49636 component, so only what is added here is
        // kept.
        if (result.method_7909() instanceof class_1738 armorItem) {
            class_6880<class_1741> entry = armorItem.method_7686();
            class_9274 slot = class_9274.method_59524(armorItem.method_7685());
            
            // Defense is looked up by method_48398 with a default of 0, and a zero value adds no
            // modifier.
            int defense = entry.comp_349().comp_2298().getOrDefault(armorItem.method_48398(), 0);
            if (defense > 0) builder.method_57487(class_5134.field_23724, new class_1322(class_2960.method_60655("minecraft", "armor." + armorItem.method_7685().method_5923()), defense, class_1322.class_1323.field_6328), slot);
            
            float baseToughness = entry.comp_349().comp_2303();
            // Water quench (type 1) adds 2.0 toughness. Example: base 2.0 gives 4.0; base 0
            // without quench adds no toughness modifier at all.
            float bonusToughness = (quenchType == 1) ? 2.0f : 0.0f;
            float totalToughness = baseToughness + bonusToughness;
            if (totalToughness > 0) builder.method_57487(class_5134.field_23725, new class_1322(class_2960.method_60655("feudalrights", "armor_toughness." + armorItem.method_7685().method_5923()), totalToughness, class_1322.class_1323.field_6328), slot);
            
            if (entry.comp_349().comp_2304() > 0) builder.method_57487(class_5134.field_23718, new class_1322(class_2960.method_60655("minecraft", "armor.knockback_resistance." + armorItem.method_7685().method_5923()), entry.comp_349().comp_2304(), class_1322.class_1323.field_6328), slot);
            
            // Blood quench (type 4) adds a flat 2.0 to field_23716 in the armor's slot.
            if (quenchType == 4) {
                builder.method_57487(class_5134.field_23716, new class_1322(class_2960.method_60655("feudalrights", "blood_quench_health." + armorItem.method_7685().method_5923()), 2.0, class_1322.class_1323.field_6328), slot);
            }

            // Written for every armor result, even when no modifier was added.
            result.method_57379(class_9334.field_49636, builder.method_57486());
            if (quenchType == 1) {
                // Stores half of method_7936() in field_50072 with integer division. Example: 165
                // gives 82.
                result.method_57379(class_9334.field_50072, result.method_7936() / 2);
            }
        } else {
            // Non-armor results start from their current field_49636 modifiers (or field_49326 if
            // none). The copy is written back only for water quench, which adds 3.0 to field_23721
            // in slot field_49217 and halves field_50072 as for armor; other quench types leave
            // the component unchanged.
            class_9285 defaultAttributes = result.method_57825(class_9334.field_49636, class_9285.field_49326);
            for (class_9285.class_9287 defEntry : defaultAttributes.comp_2393()) {
                builder.method_57487(defEntry.comp_2395(), defEntry.comp_2396(), defEntry.comp_2397());
            }

            if (quenchType == 1) {
                builder.method_57487(class_5134.field_23721, new class_1322(class_2960.method_60655("feudalrights", "water_quench_damage"), 3.0, class_1322.class_1323.field_6328), class_9274.field_49217);
                result.method_57379(class_9334.field_50072, result.method_7936() / 2);
                result.method_57379(class_9334.field_49636, builder.method_57486());
            }
        }

        // Starts from the result's existing custom data, or field_49302 when none. quench_type is
        // written even when 0, and each of types 2, 3 and 4 adds its own boolean flag.
        class_2487 finalTag = result.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        finalTag.method_10569("quench_type", quenchType);
        if (quenchType == 2) finalTag.method_10556("fire_aspect_quench", true);
        if (quenchType == 3) finalTag.method_10556("poison_quench", true);
        if (quenchType == 4) finalTag.method_10556("vampiric", true);
        result.method_57379(class_9334.field_49628, class_9279.method_57456(finalTag));

        List<class_2561> lore = new ArrayList<>();
        // A field_8745 base gets the "sewn by" line and every other base gets "forged by", both
        // with the player's name. A quench line follows only for types 1 to 4.
        if (bladeItem == class_1802.field_8745) {
            lore.add(class_2561.method_43470("Сшито мастером: " + player.method_5477().getString()).method_27695(class_124.field_1065, class_124.field_1056));
        } else {
            lore.add(class_2561.method_43470("Выковано мастером: " + player.method_5477().getString()).method_27695(class_124.field_1065, class_124.field_1056));
        }

        if (quenchType == 1) lore.add(class_2561.method_43470("✦ Закалка в воде (+Прочность/Урон)").method_27692(class_124.field_1075));
        if (quenchType == 2) lore.add(class_2561.method_43470("✦ Закалка в лаве (Огнестойкость/Поджог)").method_27692(class_124.field_1065));
        if (quenchType == 3) lore.add(class_2561.method_43470("✦ Закалка в яде (Отравление)").method_27692(class_124.field_1060));
        if (quenchType == 4) lore.add(class_2561.method_43470("✦ Закалка в крови (Вампиризм / +HP)").method_27692(class_124.field_1079));

        result.method_57379(class_9334.field_49632, new class_9290(lore));

        // Forging damage and the perfect-quench flag are read from the same blade data as above,
        // defaulting to 0 and false.
        int damageScore = 0;
        boolean quenchPerfect = false;
        
        if (nbtComp != null) {
            class_2487 rawTag = nbtComp.method_57461();
            if (rawTag.method_10545("feudal_damage")) damageScore = rawTag.method_10550("feudal_damage");
            if (rawTag.method_10577("quench_perfect")) quenchPerfect = true;
        }

        int blacksmithLevel = 0;
        // Skill level is read only on a server world; elsewhere it stays 0, which fails every
        // tier's level test and gives COMMON.
        if (this.field_11863 instanceof class_3218 sw) {
            blacksmithLevel = SkillManager.getServerState(sw).getLevel(player.method_5667(), "blacksmith");
        }
        
        boolean hasTongsInOffhand = player.method_6079().method_31574(ModItems.TONGS);

        ItemQuality finalQuality;

        // Tiers are checked top-down and every tier above COMMON needs a quench. Example: level
        // 10, damage 2, quench 1, not perfect, tongs held gives MASTERWORK; without tongs it gives
        // TEMPERED (level ≥ 3, damage ≤ 10).
        if (blacksmithLevel >= 15 && damageScore == 0 && quenchType > 0 && quenchPerfect && hasTongsInOffhand) {
            finalQuality = ItemQuality.ROYAL_MASTERPIECE;
        } else if (blacksmithLevel >= 8 && damageScore <= 3 && quenchType > 0 && (quenchPerfect || hasTongsInOffhand)) {
            finalQuality = ItemQuality.MASTERWORK;
        } else if (blacksmithLevel >= 3 && damageScore <= 10 && quenchType > 0) {
            finalQuality = ItemQuality.TEMPERED;
        } else {
            finalQuality = ItemQuality.COMMON;
        }

        ItemQuality.applyQuality(result, finalQuality, player.method_5477().getString());

        // The result is handed over before the slots are cleared, and all four slots are cleared
        // whatever the recipe used.
        player.method_31548().method_7398(result);
        blade = class_1799.field_8037;
        hilt = class_1799.field_8037;
        handle = class_1799.field_8037;
        pommel = class_1799.field_8037;

        // Every craft plays one sound. ROYAL_MASTERPIECE adds a second sound and, on a server
        // world, 30 particles centred on the block 1.2 above its base; other tiers get a different
        // quieter sound.
        if (this.field_11863 != null) {
            this.field_11863.method_8396(null, this.field_11867, class_3417.field_14559, class_3419.field_15245, 1.0f, 0.8f);
            
            if (finalQuality == ItemQuality.ROYAL_MASTERPIECE) {
                this.field_11863.method_8396(null, this.field_11867, class_3417.field_15195, class_3419.field_15245, 1.0f, 1.2f);
                if (this.field_11863 instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11220, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 1.2, this.field_11867.method_10260() + 0.5, 30, 0.4, 0.6, 0.4, 0.1);
                }
            } else {
                this.field_11863.method_8396(null, this.field_11867, class_3417.field_14709, class_3419.field_15245, 0.8f, 1.2f);
            }
        }
        
        // The message names the tier with getNameRu, shown in the tier's own getFormatting plus
        // field_1067.
        player.method_7353(class_2561.method_43470("§6Выковано снаряжение качества: ").method_10852(class_2561.method_43470("[" + finalQuality.getNameRu() + "]").method_27695(finalQuality.getFormatting(), class_124.field_1067)), true);
        sync(player);
    }

    /**
     * Marks the entity changed so it is saved, and on the server calls method_8413 with the same
     * state as old and new so the block is re-sent to clients.
     */
    private void sync(class_1657 player) {
        this.method_5431();
        if (this.field_11863 != null && !this.field_11863.method_8608()) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    /**
     * Provides the update packet and initial tag that clients read when sync() pushes the block.
     */
    @Nullable @Override public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
    @Override public class_2487 method_16887(class_7225.class_7874 registryLookup) { return method_38244(registryLookup); }
    
    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // Each slot writes a HasX boolean and, only when non-empty, its stack under a matching
        // key.
        nbt.method_10556("HasBlade", !blade.method_7960());
        if (!blade.method_7960()) nbt.method_10566("Blade", blade.method_57358(registryLookup));
        nbt.method_10556("HasHilt", !hilt.method_7960());
        if (!hilt.method_7960()) nbt.method_10566("Hilt", hilt.method_57358(registryLookup));
        nbt.method_10556("HasHandle", !handle.method_7960());
        if (!handle.method_7960()) nbt.method_10566("Handle", handle.method_57358(registryLookup));
        nbt.method_10556("HasPommel", !pommel.method_7960());
        if (!pommel.method_7960()) nbt.method_10566("Pommel", pommel.method_57358(registryLookup));
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Both the flag and the key must be present or the slot is set empty, so loading into an
        // existing entity never keeps a stale part.
        if (nbt.method_10577("HasBlade") && nbt.method_10545("Blade")) blade = class_1799.method_57359(registryLookup, nbt.method_10562("Blade")); else blade = class_1799.field_8037;
        if (nbt.method_10577("HasHilt") && nbt.method_10545("Hilt")) hilt = class_1799.method_57359(registryLookup, nbt.method_10562("Hilt")); else hilt = class_1799.field_8037;
        if (nbt.method_10577("HasHandle") && nbt.method_10545("Handle")) handle = class_1799.method_57359(registryLookup, nbt.method_10562("Handle")); else handle = class_1799.field_8037;
        if (nbt.method_10577("HasPommel") && nbt.method_10545("Pommel")) pommel = class_1799.method_57359(registryLookup, nbt.method_10562("Pommel")); else pommel = class_1799.field_8037;
    }
}
