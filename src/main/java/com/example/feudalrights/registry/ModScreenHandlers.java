/*
 * Defines the mod's class_3917 screen handler types and registers them under "feudalrights"
 * identifiers. The field initializers only create the types; nothing is registered until
 * registerScreenHandlers runs. Six fields use Fabric's ExtendedScreenHandlerType, whose factory
 * gets a third argument decoded with the codec passed beside it. The wallet type gets only a sync
 * id and inventory.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.gui.EstateScreenHandler;
import com.example.feudalrights.gui.ExportScreenHandler;
import com.example.feudalrights.gui.GuildScreenHandler;
import com.example.feudalrights.gui.MarketScreenHandler;
import com.example.feudalrights.gui.ShrineScreenHandler;
import com.example.feudalrights.gui.TradePostScreenHandler;
import com.example.feudalrights.gui.WalletScreenHandler;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7699;
import net.minecraft.class_7923;

public class ModScreenHandlers {
    
    /**
     * Shrine, export, estate and guild all decode a class_2338 with class_2338.field_48404 and
     * pass it as pos, so whatever opens these screens has to supply one.
     */
    public static class_3917<ShrineScreenHandler> SHRINE_SCREEN_HANDLER = new ExtendedScreenHandlerType<>(
            (syncId, inventory, pos) -> new ShrineScreenHandler(syncId, inventory, pos),
            class_2338.field_48404
    );

    public static final class_3917<ExportScreenHandler> EXPORT_SCREEN_HANDLER = new ExtendedScreenHandlerType<>(
            (syncId, inventory, pos) -> new ExportScreenHandler(syncId, inventory, pos),
            class_2338.field_48404
    );

    public static final class_3917<EstateScreenHandler> ESTATE_SCREEN_HANDLER = new ExtendedScreenHandlerType<>(
            (syncId, inventory, pos) -> new EstateScreenHandler(syncId, inventory, pos),
            class_2338.field_48404
    );

    public static final class_3917<GuildScreenHandler> GUILD_SCREEN_HANDLER = new ExtendedScreenHandlerType<>(
            (syncId, inventory, pos) -> new GuildScreenHandler(syncId, inventory, pos),
            class_2338.field_48404
    );

    /**
     * Decodes a MarketScreenHandler.MarketData with its CODEC instead of a position and hands it
     * to the constructor as data.
     */
    public static final class_3917<MarketScreenHandler> MARKET_SCREEN_HANDLER = new ExtendedScreenHandlerType<>(
            (syncId, inventory, data) -> new MarketScreenHandler(syncId, inventory, data),
            MarketScreenHandler.MarketData.CODEC
    );
    
    /**
     * TradePostScreenHandler needs a constructor taking the sync id, inventory and the payload
     * decoded by ModNetworking.TradePostPayload.CODEC.
     */
    public static final class_3917<TradePostScreenHandler> TRADE_POST_HANDLER = new ExtendedScreenHandlerType<>(
            TradePostScreenHandler::new,
            ModNetworking.TradePostPayload.CODEC
    );

    /**
     * Has no codec, so no extra data reaches the constructor.
     */
    public static final class_3917<WalletScreenHandler> WALLET_SCREEN_HANDLER = new class_3917<>(
            (syncId, inventory) -> new WalletScreenHandler(syncId, inventory),
            class_7699.method_45397()
    );

    /**
     * Shrine is declared first but registered last. The paths "trade_post" and "shrine_menu" break
     * the "_screen_handler" naming pattern, so anything naming them must use exactly these
     * strings.
     */
    public static void registerScreenHandlers() {
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("feudalrights", "export_screen_handler"), EXPORT_SCREEN_HANDLER);
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("feudalrights", "estate_screen_handler"), ESTATE_SCREEN_HANDLER);
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("feudalrights", "guild_screen_handler"), GUILD_SCREEN_HANDLER);
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("feudalrights", "market_screen_handler"), MARKET_SCREEN_HANDLER);
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("feudalrights", "trade_post"), TRADE_POST_HANDLER);
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("feudalrights", "wallet_screen_handler"), WALLET_SCREEN_HANDLER);
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("feudalrights", "shrine_menu"), SHRINE_SCREEN_HANDLER);
    }
}
