/*
 * Keeps the server's guilds as a save state and answers which guild a player belongs to. Guild
 * objects hold name, type, level, XP and member ids, while a player-to-guild map gives direct
 * lookup and is kept in step by createGuild, joinGuild and loading. Changes are marked for saving,
 * and writing and reading go through a list of tags keyed by name, type, level, XP and members.
 */
package com.example.feudalrights.guild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class GuildManager extends class_18 {
    public enum GuildType { WARRIOR("Воины"), MINER("Шахтеры"), MERCHANT("Торговцы"); public final String displayName; GuildType(String name) { this.displayName = name; } }
    public static class Guild { 
        public String name; public GuildType type; public int level = 1; public int xp = 0; 
        public Set<UUID> members = new HashSet<>(); 
        public Guild(String name, GuildType type, UUID founder) { this.name = name; this.type = type; members.add(founder); } 
        public Guild() {} 
        
        /**
         * The XP needed grows linearly with level: 1500 at level 1, 3000 at level 2.
         */
        public int getXpForNextLevel() { return level * 1500; }
        
        /**
         * Spends XP on as many level-ups as it covers, stopping at level 10; e.g. level 1 with
         * 1400 XP plus 2000 gives 3400, drops to 1900 at level 2, and stays there since 3000 is
         * needed next. At level 10, XP just accumulates.
         */
        public void addXp(int amount) { 
            xp += amount; 
            while (level < 10 && xp >= getXpForNextLevel()) { 
                xp -= getXpForNextLevel(); 
                level++; 
            } 
        } 
    }
    /**
     * Each member maps to the guild holding them, so getGuild needs no search over every guild.
     */
    private final List<Guild> guilds = new ArrayList<>(); private final Map<UUID, Guild> playerGuildCache = new HashMap<>();
    /**
     * Does nothing if the founder already belongs to a guild, so a player is never founder of a
     * second one.
     */
    public void createGuild(String name, GuildType type, UUID founder) { if (getGuild(founder) != null) return; Guild g = new Guild(name, type, founder); guilds.add(g); playerGuildCache.put(founder, g); this.method_80(); }
    public Guild getGuild(UUID player) { return playerGuildCache.get(player); }
    public Guild getGuildByName(String name) { for (Guild g : guilds) if (g.name.equalsIgnoreCase(name)) return g; return null; }
    /**
     * Moves a player: removes them from their old guild's members, adds them to the new one and
     * repoints the map; no-op for a null guild or an existing member.
     */
    public void joinGuild(Guild g, UUID player) { if (g != null && !g.members.contains(player)) { Guild old = playerGuildCache.get(player); if (old != null) old.members.remove(player); g.members.add(player); playerGuildCache.put(player, g); this.method_80(); } }
    public void tick(class_3218 world) { }
    public static GuildManager getServerState(class_3218 world) { return world.method_8503().method_30002().method_17983().method_17924(new class_18.class_8645<>(GuildManager::new, GuildManager::createFromNbt, null), "feudal_guilds"); }
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) { class_2499 list = new class_2499(); for (Guild g : guilds) { class_2487 tag = new class_2487(); tag.method_10582("Name", g.name); tag.method_10582("Type", g.type.name()); tag.method_10569("Level", g.level); tag.method_10569("XP", g.xp); class_2499 members = new class_2499(); g.members.forEach(uuid -> members.add(class_2519.method_23256(uuid.toString()))); tag.method_10566("Members", members); list.add(tag); } nbt.method_10566("Guilds", list); return nbt; }
    /**
     * Rebuilds the member map from each guild's saved members as it reads them.
     */
    public static GuildManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) { GuildManager gm = new GuildManager(); if (nbt.method_10545("Guilds")) { class_2499 list = nbt.method_10554("Guilds", 10); for (int i = 0; i < list.size(); i++) { class_2487 tag = list.method_10602(i); Guild g = new Guild(); g.name = tag.method_10558("Name"); 
            try {
                // An unknown or missing type name falls back to WARRIOR instead of failing the
                // load.
                g.type = GuildType.valueOf(tag.method_10558("Type"));
            } catch (Exception e) {
                g.type = GuildType.WARRIOR;
            }
            g.level = tag.method_10550("Level"); g.xp = tag.method_10550("XP"); class_2499 members = tag.method_10554("Members", 8); for (int j = 0; j < members.size(); j++) { UUID id = UUID.fromString(members.method_10608(j)); g.members.add(id); gm.playerGuildCache.put(id, g); } gm.guilds.add(g); } } return gm; }
}
