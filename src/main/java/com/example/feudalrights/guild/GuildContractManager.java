/*
 * Stores player-posted guild contracts (mining orders and bounties) as a save state shared by the
 * whole server, and settles them when they are fulfilled. Callers get the single instance through
 * getServerState, post contracts with addContract, and close them with completeMiningContract or
 * completeBounty. Completion pays the reward item to the fulfiller, adds XP to their guild through
 * GuildManager and influence to an estate through EstateManager, and marks each touched state for
 * saving. A mined delivery that cannot reach its creator is flagged, and deliverAwaitingGoods
 * hands it over when that creator is next given to it.
 */
package com.example.feudalrights.guild;

import com.example.feudalrights.block.MailboxBlockEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

public class GuildContractManager extends class_18 {
    private final List<GuildContract> contracts = new ArrayList<>();
    /**
     * Handed out by addContract in rising order from 1 and saved as "NextId", so numbering carries
     * on after a reload.
     */
    private int nextContractId = 1;

    /**
     * The state is fetched through the server rather than the given world, so every world passed
     * in yields the same instance under the key "feudal_contracts".
     */
    public static GuildContractManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(GuildContractManager::new, GuildContractManager::createFromNbt, null), "feudal_contracts");
    }

    /**
     * Contracts with no creator are left out of both listings, though getContract and
     * getActiveBountyOn still find them.
     */
    public List<GuildContract> getActiveContracts() {
        return contracts.stream().filter(c -> !c.isCompleted() && c.getCreatorId() != null).toList();
    }

    public List<GuildContract> getAllContracts() {
        return contracts.stream().filter(c -> c.getCreatorId() != null).toList();
    }

    /**
     * Linear scan by id; returns null when no contract has that id.
     */
    public GuildContract getContract(int id) {
        for (GuildContract c : contracts) if (c.getId() == id) return c;
        return null;
    }

    /**
     * Returns the first uncompleted BOUNTY on this player in list order, or null for a null id or
     * no match.
     */
    public GuildContract getActiveBountyOn(UUID targetId) {
        if (targetId == null) return null;
        for (GuildContract c : contracts) {
            if (!c.isCompleted() && c.getType() == GuildContract.Type.BOUNTY && targetId.equals(c.getTargetPlayerId())) {
                return c;
            }
        }
        return null;
    }

    public int addContract(GuildContract.Type type, UUID creatorId, String creatorName, String title, String desc, 
                           class_1792 targetItem, int targetCount, UUID targetPlayerId, String targetPlayerName, 
                           class_1792 rewardItem, int rewardCount, int guildXp) {
        // The id is taken before the contract is built so the contract and the return value share
        // it; the manager is then marked dirty so the new entry is saved.
        int id = nextContractId++;
        GuildContract contract = new GuildContract(id, type, creatorId, creatorName, title, desc, targetItem, targetCount, targetPlayerId, targetPlayerName, rewardItem, rewardCount, guildXp);
        contracts.add(contract);
        method_80();
        return id;
    }

    public void generateDefaultContracts() {
    }

    public boolean completeMiningContract(int contractId, class_3222 player, class_3218 world) {
        GuildContract c = getContract(contractId);
        // Rejects unknown ids, finished contracts and non-MINING types with a chat message and no
        // inventory change.
        if (c == null || c.isCompleted() || c.getType() != GuildContract.Type.MINING) {
            player.method_7353(class_2561.method_43470("§cКонтракт недействителен или уже выполнен!"), false);
            return false;
        }

        int countNeeded = c.getTargetCount();
        // First pass only counts matching items across all slots, so nothing is removed unless the
        // full amount is present.
        int countHas = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(c.getTargetItem())) {
                countHas += stack.method_7947();
            }
        }

        if (countHas >= countNeeded) {
            int remaining = countNeeded;
            // Second pass shrinks the live stacks slot by slot until the count is met, e.g. 40
            // needed over stacks of 32 and 16 takes 32 then 8.
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (stack.method_31574(c.getTargetItem())) {
                    int take = Math.min(stack.method_7947(), remaining);
                    stack.method_7934(take);
                    remaining -= take;
                    if (remaining <= 0) break;
                }
            }

            class_1799 reward = c.getRewardItemStack();
            // If the inventory is full, whatever does not fit is dropped at the player's feet.
            player.method_31548().method_7398(reward);

            GuildManager gm = GuildManager.getServerState(world);
            GuildManager.Guild guild = gm.getGuild(player.method_5667());
            if (guild != null) {
                guild.addXp(c.getGuildXp());
                gm.method_80();
                player.method_7353(class_2561.method_43470("§a+§f" + c.getGuildXp() + " XP гильдии!"), false);
            }

            EstateManager em = EstateManager.getServerState(world);
            Estate playerEstate = em.getEstateByOwner(player.method_5667());
            if (playerEstate == null) {
                playerEstate = em.getEstateAt(player.method_24515());
            }
            if (playerEstate != null) {
                // Influence is a fiftieth of the guild XP, at least 1: 120 XP gives 2, 30 XP gives
                // 1.
                int infGain = Math.max(1, c.getGuildXp() / 50);
                playerEstate.addInfluence(infGain);
                em.method_80();
                player.method_7353(class_2561.method_43470("§d+§f" + infGain + " Влияния поместью от контракта!"), false);
            }

            // Must run before delivery, because the creator's message reads the completed-by name
            // set here.
            c.setCompleted(player.method_5667(), player.method_5477().getString());
            deliverMinedResourcesToCreator(c, world);

            method_80();

            player.method_7353(class_2561.method_43470("§a§l[КОНТРАКТ ВЫПОЛНЕН] §fВы успешно сдали заказ: §e" + c.getTitle() + "§f! Награда получена."), false);
            world.method_8396(null, player.method_24515(), class_3417.field_14709, class_3419.field_15248, 1.0f, 1.2f);
            return true;
        } else {
            player.method_7353(class_2561.method_43470("§cНедостаточно ресурсов! Требуется: §e" + countNeeded + "x " + c.getTargetItem().method_7848().getString() + " §c(у вас: §f" + countHas + "§c)"), false);
            return false;
        }
    }

    /**
     * Delivers a new stack of the target item and count, built from the contract rather than from
     * the items taken from the fulfiller.
     */
    private void deliverMinedResourcesToCreator(GuildContract c, class_3218 world) {
        if (c.getCreatorId() == null) return;
        class_1799 delivery = new class_1799(c.getTargetItem(), c.getTargetCount());
        class_3222 creator = world.method_8503().method_3760().method_14602(c.getCreatorId());
        if (creator != null) {
            creator.method_31548().method_7398(delivery);
            creator.method_7353(class_2561.method_43470("§6§l[ГИЛЬДИЯ] §aВаш заказ §e\"" + c.getTitle() + "\" §aвыполнен игроком §b" + c.getCompletedByName() + "§a! Ресурсы доставлены."), false);
        } else {
            // Offline creator: put the goods into the first free mailbox slot near their estate
            EstateManager em = EstateManager.getServerState(world);
            Estate estate = em.getEstateByOwner(c.getCreatorId());
            if (estate != null) {
                class_2338 center = estate.getCenter();
                // Searches a box 31 wide, 11 high and 31 deep around the estate center; the first
                // empty slot of the first mailbox found gets the goods, and the early return skips
                // the awaiting flag.
                for (class_2338 p : class_2338.method_10097(center.method_10069(-15, -5, -15), center.method_10069(15, 5, 15))) {
                    if (world.method_8321(p) instanceof MailboxBlockEntity mailbox) {
                        for (int i = 0; i < mailbox.method_5439(); i++) {
                            if (mailbox.method_5438(i).method_7960()) {
                                // A copy is stored so the mailbox never shares the delivery stack
                                // object.
                                mailbox.method_5447(i, delivery.method_7972());
                                mailbox.method_5431();
                                return;
                            }
                        }
                    }
                }
            }
            // No estate or no free mailbox slot: the goods wait until the creator next joins.
            c.setAwaitingDelivery(true);
        }
    }

    /**
     * Hands a joining creator the goods of their contracts that completed while they were away.
     */
    public void deliverAwaitingGoods(class_3222 creator) {
        // Gives the creator one target stack for every flagged contract they own and clears each
        // flag, saving after each hand-over so no contract is paid twice.
        for (GuildContract c : contracts) {
            if (c.isAwaitingDelivery() && creator.method_5667().equals(c.getCreatorId())) {
                creator.method_31548().method_7398(new class_1799(c.getTargetItem(), c.getTargetCount()));
                c.setAwaitingDelivery(false);
                method_80();
            }
        }
    }

    public void completeBounty(GuildContract bounty, class_3222 killer, class_3218 world) {
        // Returns quietly for null or finished contracts; the contract type is not checked here.
        if (bounty == null || bounty.isCompleted()) return;
        
        // Completion is recorded and saved before the payout, so a repeated call for the same
        // bounty stops at the check above.
        bounty.setCompleted(killer.method_5667(), killer.method_5477().getString());
        method_80();

        class_1799 reward = bounty.getRewardItemStack();
        killer.method_31548().method_7398(reward);
        
        GuildManager gm = GuildManager.getServerState(world);
        GuildManager.Guild guild = gm.getGuild(killer.method_5667());
        if (guild != null) {
            guild.addXp(bounty.getGuildXp());
            gm.method_80();
        }

        EstateManager em = EstateManager.getServerState(world);
        Estate hunterEstate = em.getEstateByOwner(killer.method_5667());
        if (hunterEstate == null) {
            hunterEstate = em.getEstateAt(killer.method_24515());
        }
        if (hunterEstate != null) {
            // Bounties pay a fortieth of the guild XP, at least 2: 200 XP gives 5, 60 XP gives 2.
            int infGain = Math.max(2, bounty.getGuildXp() / 40);
            hunterEstate.addInfluence(infGain);
            em.method_80();
            killer.method_7353(class_2561.method_43470("§d+§f" + infGain + " Влияния поместью за устранение цели!"), false);
        }

        killer.method_7353(class_2561.method_43470("§6§l[ОХОТА ЗА ГОЛОВАМИ] §aКонтракт на §c" + bounty.getTargetPlayerName() + " §aвыполнен! Получена награда: §e" + bounty.getRewardCount() + "x " + bounty.getRewardItem().method_7848().getString()), false);
        world.method_8396(null, killer.method_24515(), class_3417.field_15195, class_3419.field_15248, 1.2f, 1.0f);

        // Unlike the messages above, this announcement goes to every player on the server.
        world.method_8503().method_3760().method_43514(class_2561.method_43470("§e§l[ГИЛЬДИЯ НАЕМНИКОВ] §6" + killer.method_5477().getString() + " §fполучил награду за голову опасного преступника §c" + bounty.getTargetPlayerName() + "§f!"), false);
    }

    /**
     * Writes the id counter and each contract's own NBT in list order; createFromNbt reads the
     * same keys back.
     */
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        nbt.method_10569("NextId", nextContractId);
        class_2499 list = new class_2499();
        for (GuildContract c : contracts) list.add(c.writeNbt());
        nbt.method_10566("Contracts", list);
        return nbt;
    }

    public static GuildContractManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        GuildContractManager manager = new GuildContractManager();
        // Missing keys leave the fresh defaults: counter at 1 and an empty list.
        if (nbt.method_10545("NextId")) manager.nextContractId = nbt.method_10550("NextId");
        if (nbt.method_10545("Contracts")) {
            class_2499 list = nbt.method_10554("Contracts", 10);
            for (int i = 0; i < list.size(); i++) manager.contracts.add(GuildContract.fromNbt(list.method_10602(i)));
        }
        return manager;
    }
}
