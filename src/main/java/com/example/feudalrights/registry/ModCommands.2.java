package com.example.feudalrights.registry;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.FeudalTitle;
import com.example.feudalrights.guild.GuildManager;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ModCommands {

    /**
     * Sends the whole feudal hierarchy as separate chat lines, followed by the caller's own rank.
     */
    private static void displayFeudalLadder(class_3222 player, EstateManager manager) {
        player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"), false);
        player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2551        \u0424\u0415\u041e\u0414\u0410\u041b\u042c\u041d\u0410\u042f \u041b\u0415\u0421\u0422\u041d\u0418\u0426\u0410 \u041a\u041e\u0420\u041e\u041b\u0415\u0412\u0421\u0422\u0412\u0410       \u2551"), false);
        player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"), false);

        List<Estate> all = manager.getAllEstates();
        // Sovereigns are estates with no liege, excluding admin estates; each one roots its own
        // tree below.
        List<Estate> sovereigns = all.stream().filter(e -> e.getLiegeId() == null && !e.isAdmin()).toList();

        if (sovereigns.isEmpty()) {
            player.method_7353(class_2561.method_43470("§7В королевстве пока нет основанных владений."), false);
        } else {
            for (Estate sov : sovereigns) {
                FeudalTitle title = manager.getFeudalTitle(sov.getOwnerId());
                player.method_7353(class_2561.method_43470(String.format("%s §f%s §8[§e%s§8, Ур. %d] §7(Вассалов: %d)",
                    title.getFormattedPrefix(),
                    sov.getOwnerPlayerName(),
                    sov.getName(),
                    sov.getLevel(),
                    manager.getVassalCount(sov.getOwnerId())
                )), false);

                // Only vassals reached from a sovereign are printed, so an estate whose liege
                // chain never ends at a listed sovereign does not appear.
                printVassalTree(player, manager, sov.getOwnerId(), "   └── ");
            }
        }

        // The caller's own rank is shown even when the kingdom has no estates, after the divider
        // line.
        FeudalTitle myTitle = manager.getFeudalTitle(player.method_5667());
        player.method_7353(class_2561.method_43470("\u00a78------------------------------------------"), false);
        player.method_7353(class_2561.method_43470("§eВаш ранг: " + myTitle.getFormattedPrefix() + " §8| §7" + myTitle.getPrivilegeDescription()), false);
    }

    // Recursively lists the vassals of the given liege, indenting each deeper level
    private static void printVassalTree(class_3222 player, EstateManager manager, java.util.UUID liegeId, String prefix) {
        List<Estate> vassals = manager.getVassalsOf(liegeId);
        for (Estate v : vassals) {
            FeudalTitle title = manager.getFeudalTitle(v.getOwnerId());
            // The doubled percent sign prints a literal percent after the tribute rate and loyalty
            // values.
            player.method_7353(class_2561.method_43470(String.format("§7%s%s §f%s §8[§6%s§8] §7(Дань: %d%%, Верность: %d%%)",
                prefix,
                title.getFormattedPrefix(),
                v.getOwnerPlayerName(),
                v.getName(),
                v.getTributeRate(),
                v.getLoyalty()
            )), false);

            // Each level nests by appending the next connector to the whole inherited prefix, so
            // indentation grows with depth. There is no visited set or depth limit, so a cycle in
            // liege links would recurse until the stack overflows.
            printVassalTree(player, manager, v.getOwnerId(), prefix + "    └── ");
        }
    }

    private static int createGuild(CommandContext<class_2168> ctx, GuildManager.GuildType type) {
        String name = StringArgumentType.getString(ctx, "name");
        // The owner is the sender's player UUID; a source without a player entity is not handled
        // here.
        GuildManager.getServerState(ctx.getSource().method_9225()).createGuild(name, type, ctx.getSource().method_44023().method_5667());
        ctx.getSource().method_9226(() -> class_2561.method_43470("Гильдия создана"), false);
        // Returns 1 as the Brigadier success count whether or not the guild manager accepted the
        // name.
        return 1;
    }
}
