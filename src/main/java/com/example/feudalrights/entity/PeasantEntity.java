/*
 * Turns a worker mob into a gatherer: a player assigns it a profession by using a matching held
 * item on it, and PeasantWorkGoal then searches nearby blocks, walks to one, works it for a fixed
 * number of ticks and turns the result into item stacks. Profession, owner and work state live in
 * tracked data read through field_6011, so the entity's handlers and the goal all see one shared
 * value; the work anchor and the gathered total are plain fields saved and loaded through NBT.
 * Every produced stack goes through depositItem, which tries the nearest inventory block entity
 * with room, then the owning estate's hearthstone, and finally drops the rest on the ground.
 * Estate trust limits both who may interact with the peasant and where the goal may work, while
 * religion and guild levels of the estate owner raise yields.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.skills.SkillManager;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1394;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3489;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

public class PeasantEntity extends class_1314 {

    /**
     * Profession codes stored in the PROFESSION tracked value. Any code other than 1 to 3 falls to
     * the default branches of the switches below, which equip nothing and use the unemployed
     * title.
     */
    public static final int PROFESSION_NONE = 0;
    public static final int PROFESSION_FARMER = 1;
    public static final int PROFESSION_LUMBERJACK = 2;
    public static final int PROFESSION_MINER = 3;

    /**
     * Work-state codes shared with PeasantWorkGoal: the goal keeps running only while the state is
     * MOVING or WORKING, and each stop of the goal writes IDLE back.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_MOVING = 1;
    public static final int STATE_WORKING = 2;

    /**
     * Three tracked keys whose defaults are registered in method_5693; PROFESSION and WORK_STATE
     * use the same integer serializer field_13327 but are separate keys.
     */
    private static final class_2940<Integer> PROFESSION =
            class_2945.method_12791(PeasantEntity.class, class_2943.field_13327);

    private static final class_2940<Optional<UUID>> OWNER_UUID =
            class_2945.method_12791(PeasantEntity.class, class_2943.field_13313);

    private static final class_2940<Integer> WORK_STATE =
            class_2945.method_12791(PeasantEntity.class, class_2943.field_13327);

    /**
     * Anchor the goal walks back to once the peasant is no longer within 24.0 of it. It may be
     * null until method_5943, a setter, NBT loading or getWorkPos fills it.
     */
    private class_2338 workPos;
    /**
     * Plain field rather than tracked data; it is persisted under TotalGathered and shown in the
     * status report.
     */
    private int totalGathered = 0;

    public PeasantEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // The parent runs first so its own tracked entries are registered too; a new peasant then
        // starts with no profession, no owner and the idle state.
        super.method_5693(builder);
        builder.method_56912(PROFESSION, PROFESSION_NONE);
        builder.method_56912(OWNER_UUID, Optional.empty());
        builder.method_56912(WORK_STATE, STATE_IDLE);
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty,
            class_3730 spawnReason, @Nullable class_1315 entityData) {
        // Anchors work at the block position where the peasant spawns, before the parent finishes
        // its spawn handling.
        this.workPos = this.method_24515();
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    /**
     * Extends the base attribute set of class_1314 with field_23716 at 20.0 and field_23719 at
     * 0.25.
     */
    public static class_5132.class_5133 createPeasantAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.25D);
    }

    @Override
    protected void method_5959() {
        // Goals are added with priorities 0 to 4, lower numbers first, so PeasantWorkGoal at 2
        // ranks after the goals at 0 and 1 and before the look and wander goals at 3 and 4.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1374(this, 1.25D));
        this.field_6201.method_6277(2, new PeasantWorkGoal(this));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(4, new class_1394(this, 0.5D));
    }

    /**
     * Returns a constant true regardless of the entity's state.
     */
    @Override
    public boolean method_17326() {
        return true;
    }

    /**
     * Returns false for every distanceSquared, whatever the distance.
     */
    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    // --- Getters & Setters ---

    public int getProfession() {
        return this.field_6011.method_12789(PROFESSION);
    }

    /**
     * Writes the tracked code first, then resets the main-hand item and the custom name to match;
     * method_5992 calls this and afterwards replaces the hand item with a copy of the player's
     * stack, so that later write wins.
     */
    public void setProfession(int profession) {
        this.field_6011.method_12778(PROFESSION, profession);
        updateEquipmentForProfession(profession);
        updateCustomNameForProfession(profession);
    }

    /**
     * An empty Optional in tracked data is reported as null, which canInteract, canWorkAt and the
     * estate lookups treat as an unowned peasant.
     */
    public java.util.UUID getOwnerId() {
        return this.field_6011.method_12789(OWNER_UUID).orElse(null);
    }

    /**
     * Stores null as Optional.empty so the tracked value itself never holds null.
     */
    public void setOwnerId(@Nullable java.util.UUID uuid) {
        this.field_6011.method_12778(OWNER_UUID, Optional.ofNullable(uuid));
    }

    public int getWorkState() {
        return this.field_6011.method_12789(WORK_STATE);
    }

    public void setWorkState(int state) {
        this.field_6011.method_12778(WORK_STATE, state);
    }

    /**
     * Fills the anchor with the current block position on first use, so callers never receive
     * null.
     */
    public class_2338 getWorkPos() {
        if (this.workPos == null) {
            this.workPos = this.method_24515();
        }
        return this.workPos;
    }

    /**
     * A null pos resets the anchor to the current block position; otherwise the stored value is
     * pos.method_10062(), as with the positions kept from the scan loops below.
     */
    public void setWorkPos(class_2338 pos) {
        this.workPos = pos != null ? pos.method_10062() : this.method_24515();
    }

    public int getTotalGathered() {
        return this.totalGathered;
    }

    /**
     * Adds the amount as given; callers pass the main yield count after bonuses, not by-products
     * such as the extra items a lumberjack deposits.
     */
    public void incrementTotalGathered(int amount) {
        this.totalGathered += amount;
    }

    /**
     * Puts one fixed item per profession into slot field_6173; PROFESSION_NONE and unknown codes
     * clear the slot with field_8037.
     */
    private void updateEquipmentForProfession(int profession) {
        switch (profession) {
            case PROFESSION_FARMER:
                this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8609));
                break;
            case PROFESSION_LUMBERJACK:
                this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8475));
                break;
            case PROFESSION_MINER:
                this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8403));
                break;
            default:
                this.method_5673(class_1304.field_6173, class_1799.field_8037);
                break;
        }
    }

    /**
     * Sets the custom name to the translated profession title and passes false to method_5880.
     */
    private void updateCustomNameForProfession(int profession) {
        this.method_5665(getProfessionTitleText(profession));
        this.method_5880(false);
    }

    /**
     * Maps each profession code to its translation key; codes outside 1 to 3 get the unemployed
     * key.
     */
    public static class_2561 getProfessionTitleText(int profession) {
        class_5250 title;
        switch (profession) {
            case PROFESSION_FARMER:
                title = class_2561.method_43471("entity.feudalrights.peasant.farmer");
                break;
            case PROFESSION_LUMBERJACK:
                title = class_2561.method_43471("entity.feudalrights.peasant.lumberjack");
                break;
            case PROFESSION_MINER:
                title = class_2561.method_43471("entity.feudalrights.peasant.miner");
                break;
            default:
                title = class_2561.method_43471("entity.feudalrights.peasant.unemployed");
                break;
        }
        return title;
    }

    /**
     * Resolves the same translatable text to a plain String through getString.
     */
    public static String getProfessionTitle(int profession) {
        return getProfessionTitleText(profession).getString();
    }

    // --- Permission/Interaction Logic ---

    public boolean canInteract(class_1657 player) {
        // Checks in order: the world's field_9236 flag allows everything, an unowned peasant is
        // open to anyone, the owner is allowed, and otherwise the owner's estate must trust the
        // player. For example, a trusted player on the owner's estate passes the fourth check,
        // while any other player is refused.
        if (this.method_37908().field_9236) return true;
        java.util.UUID ownerId = this.getOwnerId();
        if (ownerId == null) return true;
        if (player.method_5667().equals(ownerId)) return true;
        if (this.method_37908() instanceof class_3218 serverWorld) {
            Estate estate = EstateManager.getServerState(serverWorld).getEstateByOwner(ownerId);
            if (estate != null && estate.isTrusted(player.method_5667())) return true;
        }
        return false;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only the field_5808 hand is handled here; the other hand goes straight to the parent
        // handler.
        if (hand != class_1268.field_5808) return super.method_5992(player, hand);

        // With field_9236 set this returns field_5812 before the permission check, so refusals and
        // profession changes happen only on the other side.
        if (this.method_37908().field_9236) return class_1269.field_5812;

        if (!canInteract(player)) {
            player.method_7353(class_2561.method_43471("message.feudalrights.peasant.not_your_worker"), true);
            return class_1269.field_21466;
        }

        // Branch order matters: profession items are checked first, then an empty hand while
        // method_5715 is true dismisses, then an empty hand reports status. So a player in the
        // method_5715 state can never get the report, and any other item falls through to the
        // parent handler.
        class_1799 stack = player.method_5998(hand);

        // An item matches by its class or by the item tag. The player's stack is copied into the
        // hand, not consumed, and the work anchor moves to where the peasant stands.
        if (stack.method_7909() instanceof class_1794 || stack.method_31573(class_3489.field_42613)) {
            this.setProfession(PROFESSION_FARMER);
            this.method_5673(class_1304.field_6173, stack.method_7972());
            this.setWorkPos(this.method_24515());
            playSuccessEffects();
            player.method_7353(class_2561.method_43471("message.feudalrights.peasant.assigned_farmer"), true);
            return class_1269.field_5812;
        } else if (stack.method_7909() instanceof class_1743 || stack.method_31573(class_3489.field_42612)) {
            this.setProfession(PROFESSION_LUMBERJACK);
            this.method_5673(class_1304.field_6173, stack.method_7972());
            this.setWorkPos(this.method_24515());
            playSuccessEffects();
            player.method_7353(class_2561.method_43471("message.feudalrights.peasant.assigned_lumberjack"), true);
            return class_1269.field_5812;
        } else if (stack.method_7909() instanceof class_1810 || stack.method_31573(class_3489.field_42614)) {
            this.setProfession(PROFESSION_MINER);
            this.method_5673(class_1304.field_6173, stack.method_7972());
            this.setWorkPos(this.method_24515());
            playSuccessEffects();
            player.method_7353(class_2561.method_43471("message.feudalrights.peasant.assigned_miner"), true);
            return class_1269.field_5812;
        } else if (stack.method_7960() && player.method_5715()) {
            // Dismissal clears both the profession and the hand item. Owner and anchor are left as
            // they were, so a later assignment keeps the same owner.
            this.setProfession(PROFESSION_NONE);
            this.method_5673(class_1304.field_6173, class_1799.field_8037);
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15008, class_3419.field_15254, 1.0F, 1.0F);
            player.method_7353(class_2561.method_43471("message.feudalrights.peasant.unemployed"), true);
            return class_1269.field_5812;
        } else if (stack.method_7960()) {
            // Report Status Interaction
            class_2561 profName = getProfessionTitleText(this.getProfession());
            // Unrecognised state codes are reported as idle, the same as STATE_IDLE.
            int state = this.getWorkState();
            class_5250 stateName = switch (state) {
                case STATE_WORKING -> class_2561.method_43471("entity.feudalrights.peasant.state_working");
                case STATE_MOVING -> class_2561.method_43471("entity.feudalrights.peasant.state_moving");
                default -> class_2561.method_43471("entity.feudalrights.peasant.state_idle");
            };

            // Uses the same scan box as depositItem but ignores free space, so when the nearest
            // inventory is full the reported position can differ from where items actually go.
            class_2338 chestPos = findNearestChestPos();
            class_2561 chestInfo = chestPos != null ? 
                    class_2561.method_43469("entity.feudalrights.peasant.chest_found", 
                            chestPos.method_10263(), chestPos.method_10264(), chestPos.method_10260()) : 
                    class_2561.method_43471("entity.feudalrights.peasant.chest_not_found");

            // The report is sent with false, unlike the assignment and refusal messages, which
            // pass true.
            player.method_7353(class_2561.method_43469("message.feudalrights.peasant.status_report", 
                            profName, stateName, this.totalGathered, chestInfo), false);
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15175, class_3419.field_15254, 1.0F, 1.0F);
            return class_1269.field_5812;
        }

        return super.method_5992(player, hand);
    }

    /**
     * Plays the sound at the peasant and, only when the world is a class_3218, spawns six
     * particles 1.2 above its feet.
     */
    private void playSuccessEffects() {
        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14815, class_3419.field_15254, 1.0F, 1.0F);
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11211, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 6, 0.3, 0.3, 0.3, 0.05);
        }
    }

    // --- Persistence ---

    @Override
    public void method_5652(class_2487 nbt) {
        // Saves profession, state and total unconditionally; Owner is written only when set, and
        // WorkX, WorkY and WorkZ only when the anchor exists, which method_5749 relies on.
        super.method_5652(nbt);
        nbt.method_10569("Profession", this.getProfession());
        nbt.method_10569("WorkState", this.getWorkState());
        nbt.method_10569("TotalGathered", this.totalGathered);
        if (this.getOwnerId() != null) {
            nbt.method_25927("Owner", this.getOwnerId());
        }
        if (this.workPos != null) {
            nbt.method_10569("WorkX", this.workPos.method_10263());
            nbt.method_10569("WorkY", this.workPos.method_10264());
            nbt.method_10569("WorkZ", this.workPos.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Because the equipment reset runs after the parent has loaded, the main hand ends up
        // holding the profession's default item rather than the copied stack handed over in
        // method_5992.
        if (nbt.method_10545("Profession")) {
            int prof = nbt.method_10550("Profession");
            this.field_6011.method_12778(PROFESSION, prof);
            updateEquipmentForProfession(prof);
            updateCustomNameForProfession(prof);
        }
        if (nbt.method_10545("WorkState")) {
            this.setWorkState(nbt.method_10550("WorkState"));
        }
        if (nbt.method_10545("TotalGathered")) {
            this.totalGathered = nbt.method_10550("TotalGathered");
        }
        // A missing Owner key leaves the current owner in place, which is the empty default on a
        // fresh entity.
        if (nbt.method_10545("Owner")) {
            this.setOwnerId(nbt.method_25926("Owner"));
        }
        // Only WorkX is tested; WorkY and WorkZ are read on the assumption that method_5652 wrote
        // all three together.
        if (nbt.method_10545("WorkX")) {
            this.workPos = new class_2338(nbt.method_10550("WorkX"), nbt.method_10550("WorkY"), nbt.method_10550("WorkZ"));
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // Applies only when field_9236 is false and the killer is a class_3222, who is sent the
        // penalty message.
        if (!this.method_37908().field_9236 && damageSource.method_5529() instanceof class_3222 player) {
            SkillManager.getServerState((class_3218) this.method_37908());
            player.method_7353(class_2561.method_43471("message.feudalrights.peasant.killed_penalty"), true);
        }
    }

    // --- Work/Transport Logic ---

    public class_2338 findNearestChestPos() {
        // Returns null when field_9236 is set or when nothing qualifies.
        if (this.method_37908().field_9236) return null;
        class_3218 serverWorld = (class_3218) this.method_37908();
        class_2338 currentPos = this.method_24515();
        class_2338 bestPos = null;
        double bestDistSq = Double.MAX_VALUE;

        // Scans a box of 33 by 11 by 33, which is 11979 positions, for any class_1263 block entity
        // other than a hearthstone. Because the comparison is strictly less than, the first
        // position found wins a tie in distance.
        for (class_2338 p : class_2338.method_10097(currentPos.method_10069(-16, -5, -16), currentPos.method_10069(16, 5, 16))) {
            class_2586 be = serverWorld.method_8321(p);
            if (be instanceof class_1263) {
                if (be instanceof HearthstoneBlockEntity) continue;
                double distSq = currentPos.method_10262(p);
                if (distSq < bestDistSq) {
                    bestDistSq = distSq;
                    bestPos = p.method_10062();
                }
            }
        }
        return bestPos;
    }

    /**
     * The stack is modified in place: moved items reduce its count, and whatever remains is what
     * reaches the hearthstone or the ground. An empty stack, or a set field_9236 flag, returns at
     * once.
     */
    public void depositItem(class_1799 stack) {
        if (stack.method_7960() || this.method_37908().field_9236) return;
        class_3218 serverWorld = (class_3218) this.method_37908();
        class_2338 currentPos = this.method_24515();
        
        // Find nearest chest with compatible space
        class_2338 bestChestPos = null;
        class_1263 bestInv = null;
        double bestDistSq = Double.MAX_VALUE;

        // Same 11979-position box and hearthstone exclusion as findNearestChestPos; an inventory
        // qualifies if it has one empty slot or one slot that matches per method_31577 and is
        // below its method_7914 limit.
        for (class_2338 p : class_2338.method_10097(currentPos.method_10069(-16, -5, -16), currentPos.method_10069(16, 5, 16))) {
            class_2586 be = serverWorld.method_8321(p);
            if (be instanceof class_1263) {
                if (be instanceof HearthstoneBlockEntity) continue;
                
                // Check if this chest has space for the item
                class_1263 inv = (class_1263) be;
                boolean hasSpace = false;
                for (int i = 0; i < inv.method_5439(); i++) {
                    class_1799 slotStack = inv.method_5438(i);
                    // A single qualifying slot is enough, so a chest can win even if it holds only
                    // part of the stack.
                    if (slotStack.method_7960() || (class_1799.method_31577(slotStack, stack) && slotStack.method_7947() < slotStack.method_7914())) {
                        hasSpace = true;
                        break;
                    }
                }

                // The nearest qualifying inventory wins, with ties going to the earlier scan
                // position.
                if (hasSpace) {
                    double distSq = currentPos.method_10262(p);
                    if (distSq < bestDistSq) {
                        bestDistSq = distSq;
                        bestChestPos = p.method_10062();
                        bestInv = inv;
                    }
                }
            }
        }

        // An empty slot takes a copy of everything that remains and zeroes the stack. A matching
        // slot takes only its free room: a slot of 60 with a limit of 64 and a stack of 10 moves
        // 4, leaves 6, and the loop continues. Each change calls method_5431.
        if (bestInv != null) {
            // Transfer to the best compatible chest
            for (int i = 0; i < bestInv.method_5439(); i++) {
                class_1799 slotStack = bestInv.method_5438(i);
                if (slotStack.method_7960()) {
                    bestInv.method_5447(i, stack.method_7972());
                    stack.method_7939(0);
                    bestInv.method_5431();
                    break;
                } else if (class_1799.method_31577(slotStack, stack) && slotStack.method_7947() < slotStack.method_7914()) {
                    int space = slotStack.method_7914() - slotStack.method_7947();
                    int toMove = Math.min(space, stack.method_7947());
                    slotStack.method_7933(toMove);
                    stack.method_7934(toMove);
                    bestInv.method_5431();
                    if (stack.method_7960()) break;
                }
            }

            // bestChestPos is set together with bestInv, so the three particles mark the chosen
            // inventory whenever items were moved.
            if (bestChestPos != null) {
                serverWorld.method_14199(class_2398.field_11211, bestChestPos.method_10263() + 0.5, bestChestPos.method_10264() + 1.1, bestChestPos.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.05);
            }
            
            // Any leftover, such as a stack larger than the space found, continues to the
            // hearthstone and then to the ground.
            if (stack.method_7960()) return;
        }

        // Fallback: Hearthstone or drop
        EstateManager em = EstateManager.getServerState(serverWorld);
        // Prefers the owner's estate and falls back to the estate at the peasant's position when
        // there is no owner or the owner has no estate.
        Estate estate = null;
        if (this.getOwnerId() != null) {
            estate = em.getEstateByOwner(this.getOwnerId());
        }
        if (estate == null) {
            estate = em.getEstateAt(this.method_24515());
        }
        
        // The hearthstone is looked up at the estate center, and only if method_22340 is true
        // there and the block entity really is a HearthstoneBlockEntity; depositResource may take
        // only part of the stack.
        if (estate != null) {
            class_2338 hearthstonePos = estate.getCenter();
            if (serverWorld.method_22340(hearthstonePos)) {
                class_2586 be = serverWorld.method_8321(hearthstonePos);
                if (be instanceof HearthstoneBlockEntity hearthstone) {
                    hearthstone.depositResource(stack);
                    if (stack.method_7960()) return;
                }
            }
        }
        
        // Drop on ground if all else fails
        if (!stack.method_7960()) {
            // Whatever is left spawns 0.5 above the peasant's feet, with method_6988 called before
            // the entity is added to the world.
            class_1542 itemEntity = new class_1542(serverWorld, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), stack);
            itemEntity.method_6988();
            serverWorld.method_8649(itemEntity);
        }
    }

    /**
     * Runs a cycle: method_6264 picks a target and sets MOVING, method_6268 walks until within
     * reach, switches to WORKING, works for WORK_DURATION ticks and calls executeWork, and
     * method_6270 resets to IDLE with a random cooldown. Its state lives partly here and partly in
     * the peasant's tracked work state.
     */
    public static class PeasantWorkGoal extends class_1352 {
        private final PeasantEntity peasant;
        private class_2338 targetPos;
        /**
         * Counts down once per method_6264 call that reaches it, not per game tick, and blocks
         * searches while positive.
         */
        private int cooldown = 0;
        private int workTicks = 0;
        /**
         * Ticks spent in the MOVING state; at 160 method_6266 ends the goal, so an unreachable
         * target is given up.
         */
        private int moveTimeout = 0;

        /**
         * Number of WORKING ticks before executeWork runs; it also bounds the random extra
         * cooldown in method_6270.
         */
        private static final int WORK_DURATION = 40;

        public PeasantWorkGoal(PeasantEntity peasant) {
            this.peasant = peasant;
            // Declares the flags field_18405 and field_18406 for this goal.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }


        @Override
        public boolean method_6264() {
            // Checks in order: profession, method_23886, cooldown, then the timing window, so a
            // peasant in cooldown does not take part in the window check.
            if (this.peasant.getProfession() == PROFESSION_NONE) return false;
            if (this.peasant.method_37908().method_23886()) return false;

            if (this.cooldown > 0) {
                this.cooldown--;
                return false;
            }

            // Throttles target searches to a two-tick window in every 40 per peasant, so a checked
            // tick falls inside it whatever the tick parity; adding the entity id staggers peasants
            // so they do not all scan the same tick. An id of 7 at world time 33 gives 40, which passes.
            if ((this.peasant.method_37908().method_8510() + this.peasant.method_5628()) % 40L > 1L) return false;

            // A peasant that is not within 24.0 of its anchor first walks back to the anchor
            // instead of searching, which keeps work close to where it was assigned.
            class_2338 anchor = this.peasant.getWorkPos();
            if (!this.peasant.method_24515().method_19771(anchor, 24.0D)) {
                this.targetPos = anchor;
                this.peasant.setWorkState(STATE_MOVING);
                return true;
            }

            // findTarget searches around the peasant's current position, not around the anchor.
            this.targetPos = findTarget();
            if (this.targetPos != null) {
                this.peasant.setWorkState(STATE_MOVING);
                return true;
            } else {
                this.cooldown = 80; // 4 seconds before next search
                this.peasant.setWorkState(STATE_IDLE);
                return false;
            }
        }

        @Override
        public void method_6269() {
            // Resets both counters for the new run and paths to the centre of the target block at
            // speed 0.7.
            this.moveTimeout = 0;
            this.workTicks = 0;
            if (this.targetPos != null) {
                this.peasant.method_5942().method_6337(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5, 0.7D);
            }
        }

        @Override
        public boolean method_6266() {
            // Continues only with a profession and a target, while method_23886 is false, before
            // 160 moving ticks, and while the state is MOVING or WORKING.
            if (this.peasant.getProfession() == PROFESSION_NONE || this.targetPos == null) return false;
            if (this.peasant.method_37908().method_23886()) return false;
            if (this.moveTimeout >= 160) return false;
            return this.peasant.getWorkState() == STATE_MOVING || this.peasant.getWorkState() == STATE_WORKING;
        }

        @Override
        public void method_6268() {
            if (this.targetPos == null) return;
            class_1937 world = this.peasant.method_37908();
            // Squared distance to the block centre; 6.76 is 2.6 squared, so work starts once the
            // peasant is within 2.6 of the target.
            double distSq = this.peasant.method_5649(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5);

            if (this.peasant.getWorkState() == STATE_MOVING) {
                this.moveTimeout++;
                if (distSq <= 6.76D) {
                    this.peasant.method_5942().method_6340();
                    this.peasant.setWorkState(STATE_WORKING);
                    this.workTicks = 0;
                } else if (this.peasant.method_5942().method_6357() && this.moveTimeout > 20) {
                    // Re-issues the path only after more than 20 moving ticks and when method_6357
                    // reports true.
                    this.peasant.method_5942().method_6337(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5, 0.7D);
                }
            } else if (this.peasant.getWorkState() == STATE_WORKING) {
                this.peasant.method_5988().method_20248(targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5);
                this.workTicks++;

                // Swings and plays effects on work ticks 10, 20, 30 and 40, four times in a full
                // run.
                if (this.workTicks % 10 == 0) {
                    this.peasant.method_6104(class_1268.field_5808);
                    playWorkEffects(world, targetPos);
                }

                // Calling method_6270 here sets the state to IDLE, so method_6266 returns false
                // afterwards and the goal stops after one work action.
                if (this.workTicks >= WORK_DURATION) {
                    // The block change and the deposits happen only when field_9236 is false; the
                    // effects above run either way.
                    if (!world.field_9236) {
                        executeWork(world, targetPos);
                    }
                    method_6270();
                }
            }
        }

        @Override
        public void method_6270() {
            // Clears the target and counters so the next method_6264 starts fresh.
            this.targetPos = null;
            this.workTicks = 0;
            this.moveTimeout = 0;
            this.peasant.setWorkState(STATE_IDLE);
            this.peasant.method_5942().method_6340();
            // Cooldown is 80 plus a random 0 to 39, giving 80 to 119 calls before the next search,
            // which spreads peasants apart.
            this.cooldown = 80 + this.peasant.method_59922().method_43048(WORK_DURATION);
        }

        /**
         * Farmers get only a sound; lumberjacks and miners also spawn particles when the world is
         * a class_3218. PROFESSION_NONE produces nothing.
         */
        private void playWorkEffects(class_1937 world, class_2338 pos) {
            switch (this.peasant.getProfession()) {
                case PROFESSION_FARMER -> world.method_8396(null, pos, class_3417.field_17610, class_3419.field_15245, 0.6F, 1.2F);
                case PROFESSION_LUMBERJACK -> {
                    world.method_8396(null, pos, class_3417.field_14808, class_3419.field_15245, 0.8F, 1.0F);
                    if (world instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(new class_2388(class_2398.field_11217, world.method_8320(pos)), pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 4, 0.2, 0.2, 0.2, 0.05);
                    }
                }
                case PROFESSION_MINER -> {
                    world.method_8396(null, pos, class_3417.field_14658, class_3419.field_15245, 0.8F, 1.0F);
                    if (world instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(class_2398.field_11205, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.05);
                    }
                }
            }
        }

        /**
         * Scans a box 15 wide, 4 high (one below to two above) and 15 deep, 900 positions, and
         * returns the first one that matches in iteration order rather than the nearest one.
         */
        private class_2338 findTarget() {
            class_1937 world = this.peasant.method_37908();
            class_2338 center = this.peasant.method_24515();
            int prof = this.peasant.getProfession();
            int r = 7;

            for (class_2338 p : class_2338.method_10097(center.method_10069(-r, -1, -r), center.method_10069(r, 2, r))) {
                // Skip unloaded chunks and positions the peasant is not allowed to work
                if (!world.method_22340(p)) continue;
                if (!canWorkAt(world, p)) continue;

                class_2680 state = world.method_8320(p);

                // Per position, a farmer takes a class_2302 crop for which method_9825 is true,
                // field_10362 with method_22347 true above, or field_10566 or field_10219 near
                // water. The first position meeting any of these wins.
                if (prof == PROFESSION_FARMER) {
                    if (state.method_26204() instanceof class_2302 crop && crop.method_9825(state))
                        return p.method_10062();
                    if (state.method_27852(class_2246.field_10362) && world.method_22347(p.method_10084()))
                        return p.method_10062();
                    if ((state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10219)) && isNearWater(world, p))
                        return p.method_10062();
                } else if (prof == PROFESSION_LUMBERJACK) {
                    // A block with tag field_15475 qualifies when the block below has tag
                    // field_29822, the same tag, or is field_28681, so any block of a trunk can be
                    // chosen.
                    if (state.method_26164(class_3481.field_15475)) {
                        class_2680 below = world.method_8320(p.method_10074());
                        if (below.method_26164(class_3481.field_29822) || below.method_26164(class_3481.field_15475) || below.method_27852(class_2246.field_28681))
                            return p.method_10062();
                    }
                } else if (prof == PROFESSION_MINER) {
                    // A mined ore is replaced with field_10445, which matches the last test here,
                    // so the same position can be picked again by later searches.
                    if (state.method_27852(ModBlocks.RESOURCE_NODE))
                        return p.method_10062();
                    if (state.method_26164(class_3481.field_29193) || state.method_26164(class_3481.field_28988) || state.method_26164(class_3481.field_29195) || state.method_26164(class_3481.field_23062))
                        return p.method_10062();
                    if (state.method_27852(class_2246.field_10445))
                        return p.method_10062();
                }
            }
            return null;
        }

        /**
         * Looks for the fluid tag field_15517 in a 5 by 3 by 5 box centred on the block, one layer
         * below to one above.
         */
        private boolean isNearWater(class_1937 world, class_2338 pos) {
            for (class_2338 p : class_2338.method_10097(pos.method_10069(-2, -1, -2), pos.method_10069(2, 1, 2))) {
                if (world.method_8316(p).method_15767(class_3486.field_15517)) return true;
            }
            return false;
        }

        /**
         * Returns false in any world that is not a class_3218, so no target is found there. On a
         * server the check is whether the estate trusts the owner's UUID, not any player's.
         */
        private boolean canWorkAt(class_1937 world, class_2338 pos) {
            if (world instanceof class_3218 sw) {
                EstateManager em = EstateManager.getServerState(sw);
                Estate estate = em.getEstateAt(pos);
                
                // If there is no estate, it's free for all (wilderness)
                if (estate == null) return true;
                
                // If there is an estate, only the owner and trusted players can use it
                if (this.peasant.getOwnerId() == null) return true; // Orphaned peasants work anywhere
                
                return estate.isTrusted(this.peasant.getOwnerId());
            }
            return false;
        }

        private void executeWork(class_1937 world, class_2338 pos) {
            // Re-reads the block because it may have changed during the WORK_DURATION ticks; when
            // nothing matches, no work is done and nothing is counted.
            int prof = this.peasant.getProfession();
            if (prof == PROFESSION_FARMER) {
                class_2680 state = world.method_8320(pos);
                if (state.method_26204() instanceof class_2302 crop) {
                    if (crop.method_9825(state)) {
                        // The default produce is field_8861 with a count of 1 or 2; three specific
                        // crops replace the item and count.
                        class_1792 produce = class_1802.field_8861;
                        int count = 1 + this.peasant.method_59922().method_43048(2);
                        
                        if (crop == class_2246.field_10609) {
                            produce = class_1802.field_8179;
                            count = 2 + this.peasant.method_59922().method_43048(2);
                        } else if (crop == class_2246.field_10247) {
                            produce = class_1802.field_8567;
                            count = 2 + this.peasant.method_59922().method_43048(2);
                        } else if (crop == class_2246.field_10341) {
                            produce = class_1802.field_8186;
                            count = 1 + this.peasant.method_59922().method_43048(2);
                        }

                        if (world instanceof class_3218 sw) {
                            EstateManager em = EstateManager.getServerState(sw);
                            // Uses the owner's estate when an owner exists and the estate at the
                            // crop otherwise; unlike depositItem, an owner without an estate gets
                            // no fallback to the position.
                            Estate est = this.peasant.getOwnerId() != null ? 
                                em.getEstateByOwner(this.peasant.getOwnerId()) : 
                                em.getEstateAt(pos);
                            
                            if (est != null) {
                                ReligionManager rm = ReligionManager.getServerState(sw);
                                if (rm.getDirection(est.getOwnerId()) == ReligionManager.ReligionDirection.NATURE_WORSHIP) {
                                    int rLvl = rm.getLevel(est.getOwnerId());
                                    // A NATURE_WORSHIP owner at level 2 or 3 adds 1, and at level
                                    // 4 or more adds 2; for example, a field_10609 harvest of 2
                                    // becomes 4 at level 4.
                                    if (rLvl >= 2) count += (rLvl >= 4 ? 2 : 1);
                                }
                            }
                        }

                        // The crop is reset to its default state before depositing, so the same
                        // plot grows again; the bonus count is both deposited and added to the
                        // total.
                        world.method_8652(pos, crop.method_9564(), 3);
                        world.method_20290(2001, pos, class_2248.method_9507(state));
                        this.peasant.depositItem(new class_1799(produce, count));
                        
                        this.peasant.incrementTotalGathered(count);
                    }
                } else if (state.method_27852(class_2246.field_10362) && world.method_22347(pos.method_10084())) {
                    // Planting and tilling place blocks only; they deposit nothing and leave
                    // totalGathered unchanged.
                    world.method_8652(pos.method_10084(), class_2246.field_10293.method_9564(), 3);
                    world.method_8396(null, pos.method_10084(), class_3417.field_17611, class_3419.field_15245, 1.0F, 1.0F);
                } else if (state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10219)) {
                    world.method_8652(pos, class_2246.field_10362.method_9564(), 3);
                    world.method_8396(null, pos, class_3417.field_14846, class_3419.field_15245, 1.0F, 1.0F);
                }
            } else if (prof == PROFESSION_LUMBERJACK) {
                class_2680 state = world.method_8320(pos);
                if (state.method_26164(class_3481.field_15475)) {
                    class_2248 logBlock = state.method_26204();
                    class_1792 logItem = logBlock.method_8389();
                    class_2248 sapling = getSaplingForLog(logBlock);
                    
                    // Removes at most 5 blocks going upward from pos while each still has tag
                    // field_15475; any trunk above that stays in place. The check at the branch
                    // start means at least one block is removed.
                    int chopped = 0;
                    class_2338 curr = pos;
                    while (chopped < 5 && world.method_8320(curr).method_26164(class_3481.field_15475)) {
                        world.method_20290(2001, curr, class_2248.method_9507(world.method_8320(curr)));
                        world.method_22352(curr, false);
                        curr = curr.method_10084();
                        chopped++;
                    }

                    // A sapling from getSaplingForLog is placed at the lowest position only if the
                    // ground below has tag field_29822.
                    class_2338 ground = pos.method_10074();
                    if (world.method_8320(ground).method_26164(class_3481.field_29822)) {
                        world.method_8652(pos, sapling.method_9564(), 3);
                    }
                    
                    // Yield is the number of blocks removed, with at least 1, plus 1 for a
                    // NATURE_WORSHIP owner at any level; for example, 5 removed becomes 6.
                    int yieldCount = Math.max(1, chopped);
                    if (world instanceof class_3218 sw) {
                        EstateManager em = EstateManager.getServerState(sw);
                        Estate est = this.peasant.getOwnerId() != null ? 
                            em.getEstateByOwner(this.peasant.getOwnerId()) : 
                            em.getEstateAt(pos);
                        
                        if (est != null) {
                            ReligionManager rm = ReligionManager.getServerState(sw);
                            if (rm.getDirection(est.getOwnerId()) == ReligionManager.ReligionDirection.NATURE_WORSHIP) {
                                yieldCount += 1;
                            }
                        }
                    }
                    
                    this.peasant.depositItem(new class_1799(logItem, yieldCount));
                    // The field_8600 items and the one-in-four field_8279 go to the same deposit
                    // path but are not added to totalGathered.
                    this.peasant.depositItem(new class_1799(class_1802.field_8600, 1 + this.peasant.method_59922().method_43048(2)));
                    
                    if (this.peasant.method_59922().method_43048(4) == 0) {
                        this.peasant.depositItem(new class_1799(class_1802.field_8279, 1));
                    }
                    
                    this.peasant.incrementTotalGathered(yieldCount);
                }
            } else if (prof == PROFESSION_MINER) {
                class_2680 state = world.method_8320(pos);
                if (state.method_27852(ModBlocks.RESOURCE_NODE)) {
                    // A RESOURCE_NODE block is never removed, so it can be worked again. It gives
                    // one field_33400, plus one when the owner's estate belongs to a MINER guild
                    // of level 4 or more.
                    int ironCount = 1;
                    if (world instanceof class_3218 sw) {
                        EstateManager em = EstateManager.getServerState(sw);
                        Estate est = this.peasant.getOwnerId() != null ? 
                            em.getEstateByOwner(this.peasant.getOwnerId()) : 
                            em.getEstateAt(pos);
                        
                        if (est != null) {
                            GuildManager gm = GuildManager.getServerState(sw);
                            GuildManager.Guild g = gm.getGuild(est.getOwnerId());
                            if (g != null && g.type == GuildManager.GuildType.MINER && g.level >= 4) {
                                ironCount += 1;
                            }
                        }
                    }
                    this.peasant.depositItem(new class_1799(class_1802.field_33400, ironCount));
                    
                    // A one-in-three extra field_8713 is deposited but not counted in the total.
                    if (this.peasant.method_59922().method_43048(3) == 0) {
                        this.peasant.depositItem(new class_1799(class_1802.field_8713, 1));
                    }
                    this.peasant.incrementTotalGathered(ironCount);
                    world.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 0.7F, 1.4F);
                } else if (state.method_26164(class_3481.field_29193) || state.method_26164(class_3481.field_28988) || state.method_26164(class_3481.field_29195) || state.method_26164(class_3481.field_23062)) {
                    // The branch order sets the tag precedence field_28988, then field_29195, then
                    // field_23062; any other match, which is tag field_29193, gives field_8713
                    // with a count of 1 or 2.
                    class_1792 oreItem = class_1802.field_8713;
                    int count = 1;

                    if (state.method_26164(class_3481.field_28988)) {
                        oreItem = class_1802.field_33400;
                        count = 1 + this.peasant.method_59922().method_43048(2);
                    } else if (state.method_26164(class_3481.field_29195)) {
                        oreItem = class_1802.field_33401;
                        count = 2 + this.peasant.method_59922().method_43048(3);
                    } else if (state.method_26164(class_3481.field_23062)) {
                        oreItem = class_1802.field_33402;
                        count = 1;
                    } else {
                        oreItem = class_1802.field_8713;
                        count = 1 + this.peasant.method_59922().method_43048(2);
                    }

                // A MINER guild of level 3 or more adds 1 here, one level lower than the threshold
                // used for RESOURCE_NODE.
                if (world instanceof class_3218 sw) {
                    EstateManager em = EstateManager.getServerState(sw);
                    Estate est = this.peasant.getOwnerId() != null ? 
                        em.getEstateByOwner(this.peasant.getOwnerId()) : 
                        em.getEstateAt(pos);
                    
                    if (est != null) {
                        GuildManager gm = GuildManager.getServerState(sw);
                        GuildManager.Guild g = gm.getGuild(est.getOwnerId());
                        if (g != null && g.type == GuildManager.GuildType.MINER && g.level >= 3) {
                            count += 1;
                        }
                    }
                }
                    // The ore block is replaced with field_10445, then its items are deposited and
                    // counted.
                    world.method_20290(2001, pos, class_2248.method_9507(state));
                    world.method_8652(pos, class_2246.field_10445.method_9564(), 3);
                    this.peasant.depositItem(new class_1799(oreItem, count));
                    
                    this.peasant.incrementTotalGathered(count);
                } else if (state.method_27852(class_2246.field_10445) || state.method_27852(class_2246.field_10340)) {
                    // field_10445 or field_10340 gives one field_20412 and becomes field_10445, so
                    // a miner can keep working this position.
                    world.method_20290(2001, pos, class_2248.method_9507(state));
                    world.method_8652(pos, class_2246.field_10445.method_9564(), 3);
                    this.peasant.depositItem(new class_1799(class_1802.field_20412, 1));
                    this.peasant.incrementTotalGathered(1);
                }
            }
        }

        /**
         * Each group of three log blocks maps to one sapling block; any log not listed returns
         * field_10394.
         */
        private static class_2248 getSaplingForLog(class_2248 log) {
            if (log == class_2246.field_10511 || log == class_2246.field_10307 || log == class_2246.field_10366) return class_2246.field_10575;
            if (log == class_2246.field_10037 || log == class_2246.field_10155 || log == class_2246.field_10436) return class_2246.field_10217;
            if (log == class_2246.field_10306 || log == class_2246.field_10303 || log == class_2246.field_10254) return class_2246.field_10276;
            if (log == class_2246.field_10533 || log == class_2246.field_9999 || log == class_2246.field_10622) return class_2246.field_10385;
            if (log == class_2246.field_10010 || log == class_2246.field_10178 || log == class_2246.field_10244) return class_2246.field_10160;
            if (log == class_2246.field_37545 || log == class_2246.field_37549 || log == class_2246.field_37548) return class_2246.field_37544;
            if (log == class_2246.field_42729 || log == class_2246.field_42733 || log == class_2246.field_42732) return class_2246.field_42727;
            return class_2246.field_10394;
        }
    }
}
