/*
 * Builds and drives a piglin's brain. createBrainProfile registers task lists for seven
 * activities, each tied to a gating memory, and updateActivities picks the active one in a fixed
 * priority order while syncing the aggressive, anger and admiring flags. Items enter through
 * pickUpItem and mobInteract and go to the offhand, where the ADMIRING_ITEM memory times the
 * admiration; handleOffhandItem then resolves the stack by bartering, keeping or dropping it.
 * Damage enters through onAttackedBy, which clears celebration state and then avoids, broadcasts a
 * retreat, or calls retaliate. Anger spreads through setAngryAt and broadcastAngerTo, and all
 * shared state is held in brain memories, most with expiries.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;

/**
 * Static-only helper with no instance fields. Per-piglin state is kept only in each piglin's Brain
 * memories, so any method here can be called for any piglin.
 */
public class PiglinAi {
    public static final int admireRange = 8;
    public static final int gearCount = 4;
    /**
     * isBarterable compares against this item alone, so it is the only stack that wantsBarter,
     * canPickUp and handleOffhandItem treat as barter currency.
     */
    public static final Item goldIngot = Items.GOLD_INGOT;

    /**
     * Passed to inflate in alertNearbyPiglins, so the search box grows by 16 blocks on every side
     * of the player's bounding box.
     */
    private static final int alertRange = 16;
    /**
     * Expiry in ticks for both ANGRY_AT and UNIVERSAL_ANGER, written in setAngryAt.
     */
    private static final int angerDuration = 600;
    /**
     * Used as the ADMIRING_ITEM expiry in startAdmiringItem and also passed to RideCooldownTask in
     * the core activity.
     */
    private static final int admireTime = 120;
    private static final int wantedItemRange = 9;
    /**
     * Expiry of the RETREATING memory set by startRetreat.
     */
    private static final int pickupCooldown = 200;
    private static final int admireCooldown = 200;
    private static final int celebrateTime = 300;
    /**
     * Sampled per call between 30 and 120 ticks to time HUNTED_RECENTLY, both at spawn
     * (initMemories) and in startCooldown.
     */
    private static final IntProvider timeBetweenHunts = UniformInt.of(30, 120);
    /**
     * AVOID_TARGET expiry applied to a baby piglin that is hit, in onAttackedBy.
     */
    private static final int babyAvoidTime = 100;
    /**
     * ADMIRING_DISABLED expiry set in onAttackedBy only when the attacker is a player.
     */
    private static final int hitAdmireCooldown = 400;
    private static final int stopHuntRange = 8;
    private static final IntProvider rideInterval = UniformInt.of(10, 40);
    private static final IntProvider rideTargetDuration = UniformInt.of(10, 30);
    /**
     * Sampled in setAvoidTarget, so each avoidance lasts 5 to 20 ticks.
     */
    private static final IntProvider avoidDuration = UniformInt.of(5, 20);
    private static final int meleeCooldown = 20;
    private static final int maxTimeToReachItem = 200;
    private static final int avoidRange = 12;
    private static final int followRange = 8;
    private static final int playerLookRange = 14;
    private static final int shortRange = 8;
    private static final int backAwayDistance = 5;
    private static final float backAwaySpeed = 0.75f;
    /**
     * Radius used by isNearZombified. A zombified entity within 6 blocks blocks findTarget and
     * triggers the core avoid task.
     */
    private static final int nearZombifiedDistance = 6;
    private static final IntProvider avoidZombifiedDuration = UniformInt.of(5, 7);
    private static final IntProvider avoidNemesisDuration = UniformInt.of(5, 7);
    /**
     * Threshold for rollDanceChance. A roll below 0.1 returns true.
     */
    private static final float danceChance = 0.1f;
    private static final float attackSpeed = 1.0f;
    private static final float moveSpeed = 1.0f;
    private static final float rideSpeed = 0.8f;
    private static final float reach = 1.0f;
    private static final float pathSpeed = 1.0f;
    private static final float walkSpeed = 0.6f;
    private static final float runSpeed = 0.6f;
    /**
     * Every activity is registered before the core set, the default activity and
     * resetPossibleActivities are configured. The piglin argument is used only by the fight
     * activity's filter closure, and the same brain object is returned.
     */
    protected static Brain<?> createBrainProfile(Piglin piglin, Brain<Piglin> brain) {
        PiglinAi.addCoreActivity(brain);
        PiglinAi.addIdleActivity(brain);
        PiglinAi.addAdmireItemActivity(brain);
        PiglinAi.addFightActivity(piglin, brain);
        PiglinAi.addCelebrateActivity(brain);
        PiglinAi.addAvoidActivity(brain);
        PiglinAi.addPanicActivity(brain);
        // CORE is the only core activity, so its priority-0 tasks are kept outside the exclusive
        // choice made in updateActivities.
        brain.setCoreActivities(ImmutableSet.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        brain.resetPossibleActivities();
        return brain;
    }
    /**
     * Starts the piglin with HUNTED_RECENTLY set for a random 30 to 120 ticks, the same flag
     * startCooldown writes, so isAngryAtAnyone reports true for this piglin until it expires.
     */
    protected static void initMemories(Piglin piglin) {
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.HUNTED_RECENTLY, true, timeBetweenHunts.sample(piglin.level.random));
    }
    /**
     * Core tasks at priority 0. The two SetWalkTargetTask factories here feed AVOID_TARGET, which
     * later makes the AVOID activity valid.
     */
    private static void addCoreActivity(Brain<Piglin> brain) {
        brain.addTasks(Activity.CORE, 0,
                ImmutableList.of(new ClearMemoryTask(45, 90), new ClearWalkTargetTask(), new StaleTargetClearer(), createBabyAvoidNemesisTask(), createAvoidZombifiedTask(), new ReturnToHomeTask(), new RideCooldownTask(admireTime), new FindFoodTask(celebrateTime, PiglinAi::rollDanceChance), new RemoveBlockTask()));
    }
    /**
     * Idle tasks at priority 10 with no gating memory; IDLE is also the default activity set in
     * createBrainProfile and the last entry in updateActivities' priority list.
     */
    private static void addIdleActivity(Brain<Piglin> brain) {
        brain.addTasks(Activity.IDLE, 10,
                ImmutableList.of(new FollowItemTask(PiglinAi::isHuntable, playerLookRange), new ReactTask(AbstractPiglin::isAdult, PiglinAi::findTarget), new ConditionalTask<>(Piglin::isHunter, new PiglinMeleeTask()), createAvoidRepellentTask(), createRideBabyHoglinTask(), createIdleLookTasks(), createIdleMovementTasks(), new WeightedGiftTask(EntityType.PLAYER, 4)));
    }
    /**
     * Gated on ATTACK_TARGET. The FilterTask predicate captures this piglin and is true when the
     * target is not what findTarget currently picks. The crossbow branch backs away 5 blocks at
     * speed 0.75, and only while a crossbow is held.
     */
    private static void addFightActivity(Piglin piglin, Brain<Piglin> brain) {
        brain.addTasks(Activity.FIGHT, 10, ImmutableList.of(new FilterTask<>(target -> !isTargetOf(piglin, target)), new ConditionalTask<>(PiglinAi::isHoldingCrossbow, new SpeedTask(backAwayDistance, backAwaySpeed)), new LookAtTask(1.0f), new EquipAndLookTask(meleeCooldown), new ForgetTask(), new StopRideTask(), new SetAngerTask<>(PiglinAi::isNearZombified, MemoryModuleType.ATTACK_TARGET)), MemoryModuleType.ATTACK_TARGET);
    }
    /**
     * Gated on CELEBRATE_LOCATION. The two WalkTask conditionals test isFleeing in opposite ways,
     * so exactly one of them applies: non-fleeing piglins get range 2 at speed 1.0, fleeing ones
     * range 4 at 0.6. The last entry weights its three choices equally.
     */
    private static void addCelebrateActivity(Brain<Piglin> brain) {
        brain.addTasks(Activity.CELEBRATE, 10, ImmutableList.of(createAvoidRepellentTask(), new FollowItemTask(PiglinAi::isHuntable, playerLookRange), new ReactTask(AbstractPiglin::isAdult, PiglinAi::findTarget), new ConditionalTask<>(target -> !target.isFleeing(), new WalkTask(2, 1.0f)), new ConditionalTask<>(Piglin::isFleeing, new WalkTask(4, 0.6f)), new RandomPickTask<LivingEntity>(ImmutableList.of(Pair.of(new FollowItemTask(EntityType.PIGLIN, 8.0f), 1), Pair.of(new DoNothingTask(0.6f, 2, 1), 1), Pair.of(new WaitTask(10, 20), 1)))), MemoryModuleType.CELEBRATE_LOCATION);
    }
    /**
     * Gated on ADMIRING_ITEM, which startAdmiringItem sets for 120 ticks. The melee task is given
     * hasNoLovedItemInOffhand as its condition.
     */
    private static void addAdmireItemActivity(Brain<Piglin> brain) {
        brain.addTasks(Activity.ADMIRE_ITEM, 10, ImmutableList.of(new MeleeAttackTask(PiglinAi::hasNoLovedItemInOffhand, 1.0f, true, wantedItemRange), new RetaliateTask(wantedItemRange), new CrossbowAttackTask(maxTimeToReachItem, admireCooldown)), MemoryModuleType.ADMIRING_ITEM);
    }
    /**
     * Gated on AVOID_TARGET, the memory written by setAvoidTarget, onAttackedBy and the core avoid
     * tasks. wantsToStopAvoiding is the SetAngerTask condition here.
     */
    private static void addAvoidActivity(Brain<Piglin> brain) {
        brain.addTasks(Activity.AVOID, 10, ImmutableList.of(WalkToItemTask.createForEntity(MemoryModuleType.AVOID_TARGET, 1.0f, avoidRange, true), createIdleLookTasks(), createIdleMovementTasks(), new SetAngerTask<>(PiglinAi::wantsToStopAvoiding, MemoryModuleType.AVOID_TARGET)), MemoryModuleType.AVOID_TARGET);
    }
    /**
     * Gated on RIDE_TARGET, which createRideBabyHoglinTask writes. wantsToStopRiding decides when
     * the PanicTask ends the ride, and the look tasks apply only while the piglin is a passenger.
     */
    private static void addPanicActivity(Brain<Piglin> brain) {
        brain.addTasks(Activity.PANIC, 10, ImmutableList.of(new AttackTargetTask(rideSpeed), new FollowItemTask(PiglinAi::isHuntable, 8.0f), new ConditionalTask<>(Entity::isPassenger, createIdleLookTasks()), new PanicTask<>(8, PiglinAi::wantsToStopRiding)), MemoryModuleType.RIDE_TARGET);
    }
    /**
     * Four look-or-wait choices with weight 1 each, so none is favoured over the others.
     */
    private static RandomPickTask<Piglin> createIdleLookTasks() {
        return new RandomPickTask<>(ImmutableList.of(Pair.of(new FollowItemTask(EntityType.PLAYER, 8.0f), 1), Pair.of(new FollowItemTask(EntityType.PIGLIN, 8.0f), 1), Pair.of(new FollowItemTask(8.0f), 1), Pair.of(new WaitTask(30, 60), 1)));
    }
    /**
     * Weights are 2, 2, 2 and 1, a total of 7, so the wait entry carries 1/7 of the weight. The
     * walk-to-look entry is skipped while a player holding a wanted item is near.
     */
    private static RandomPickTask<Piglin> createIdleMovementTasks() {
        return new RandomPickTask<>(ImmutableList.of(Pair.of(new DoNothingTask(0.6f), 2), Pair.of(BarterTask.create(EntityType.PIGLIN, 8, MemoryModuleType.INTERACTION_TARGET, 0.6f, 2), 2), Pair.of(new ConditionalTask<>(PiglinAi::isNotNearPlayerHoldingWantedItem, new WalkToLookTargetTask(0.6f, 3)), 2), Pair.of(new WaitTask(30, 60), 1)));
    }
    private static WalkToItemTask<BlockPos> createAvoidRepellentTask() {
        return WalkToItemTask.create(MemoryModuleType.NEAREST_REPELLENT, 1.0f, 8, false);
    }
    /**
     * Gated on isBaby. Built with NEAREST_VISIBLE_NEMESIS as its source and AVOID_TARGET as its
     * destination memory, with a 5 to 7 tick duration.
     */
    private static SetWalkTargetTask<Piglin, LivingEntity> createBabyAvoidNemesisTask() {
        return new SetWalkTargetTask<>(Piglin::isBaby, MemoryModuleType.NEAREST_VISIBLE_NEMESIS, MemoryModuleType.AVOID_TARGET, avoidNemesisDuration);
    }
    /**
     * Same shape as the nemesis task but gated on isNearZombified instead of age, so adults use it
     * as well.
     */
    private static SetWalkTargetTask<Piglin, LivingEntity> createAvoidZombifiedTask() {
        return new SetWalkTargetTask<>(PiglinAi::isNearZombified, MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED, MemoryModuleType.AVOID_TARGET, avoidZombifiedDuration);
    }
    /**
     * The first valid entry in the list wins. For example, a piglin whose ADMIRE_ITEM and FIGHT
     * activities are both valid stays in ADMIRE_ITEM, and IDLE is chosen only when nothing earlier
     * is valid.
     */
    protected static void updateActivities(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        // Captured before the switch so the change check below compares the old and new activity.
        // It is null when no activity was active.
        Activity previousActivity = brain.getActiveActivity().orElse(null);
        brain.setActiveActivityToFirstValid(ImmutableList.of(Activity.ADMIRE_ITEM, Activity.FIGHT, Activity.AVOID, Activity.CELEBRATE, Activity.PANIC, Activity.IDLE));
        Activity currentActivity = brain.getActiveActivity().orElse(null);
        // Plays a sound only on a transition, not on every call while the activity stays the same.
        if (previousActivity != currentActivity) {
            PiglinAi.getSoundForActivity(piglin).ifPresent(piglin::playSound);
        }
        // Recomputed on every call, so the aggressive flag drops as soon as ATTACK_TARGET expires
        // or is erased.
        piglin.setAggressive(brain.hasMemoryValue(MemoryModuleType.ATTACK_TARGET));
        // Anger is dropped only when there is no RIDE_TARGET and isBabyHurtByBaby holds. That means
        // this piglin is a baby and its last attacker was a baby piglin or a baby hoglin.
        if (!brain.hasMemoryValue(MemoryModuleType.RIDE_TARGET) && PiglinAi.isBabyHurtByBaby(piglin)) {
            piglin.stopBeingAngry();
        }
        // DANCING may not outlive CELEBRATE_LOCATION. It is erased here on any call made after the
        // location is gone.
        if (!brain.hasMemoryValue(MemoryModuleType.CELEBRATE_LOCATION)) {
            brain.eraseMemory(MemoryModuleType.DANCING);
        }
        // Runs after the erase above, so the admiring flag is false whenever CELEBRATE_LOCATION is
        // absent.
        piglin.setAdmiring(brain.hasMemoryValue(MemoryModuleType.DANCING));
    }
    /**
     * An adult returns false at once. A null last attacker fails both instanceof tests, so it
     * yields false. && binds tighter than ||, giving two separate piglin and hoglin cases.
     */
    private static boolean isBabyHurtByBaby(Piglin piglin) {
        if (!piglin.isBaby()) {
            return false;
        }
        Entity entity = piglin.getLastHurtByMob();
        return entity instanceof Piglin && ((Piglin)entity).isBaby() || entity instanceof Hoglin && ((Hoglin)entity).isBaby();
    }
    /**
     * Walking stops first so the piglin does not keep pathing toward the item it just took.
     * Nuggets are taken as a whole stack and any other item one at a time; then loved, safe-armor,
     * wanted and dropped outcomes are tried in that order.
     */
    protected static void pickUpItem(Piglin piglin, ItemEntity itemEntity) {
        PiglinAi.stopWalking(piglin);
        ItemStack itemStack;
        // A stack of 12 nuggets is taken whole and the entity is discarded. The stack reference is
        // kept after the discard and used for the checks below.
        if (itemEntity.getItem().is(Items.GOLD_NUGGET)) {
            piglin.take(itemEntity, itemEntity.getItem().getCount());
            itemStack = itemEntity.getItem();
            itemEntity.discard();
        } else {
            // Only one item is counted as taken. takeOneItem splits it off and leaves the rest on
            // the ground.
            piglin.take(itemEntity, 1);
            itemStack = PiglinAi.takeOneItem(itemEntity);
        }
        // Loved items are checked before the safe-armor and wantsItem branches and end the method.
        // They go to the offhand and start the ADMIRING_ITEM timer of 120 ticks.
        if (PiglinAi.isSpecialItem(itemStack)) {
            piglin.getBrain().eraseMemory(MemoryModuleType.TIME_TRYING_TO_REACH_ADMIRE_ITEM);
            PiglinAi.equipItem(piglin, itemStack);
            PiglinAi.startAdmiringItem(piglin);
            return;
        }
        // An item that isPiglinSafeArmor matches only starts a retreat when no retreat is already
        // running. While RETREATING is set, it falls through to wantsItem.
        if (PiglinAi.isPiglinSafeArmor(itemStack) && !PiglinAi.isRetreating(piglin)) {
            PiglinAi.startRetreat(piglin);
            return;
        }
        // When wantsItem returns false, the stack goes to dropItem, which passes it through
        // removeItem and throws the result to a random nearby spot.
        boolean equipped = piglin.wantsItem(itemStack);
        if (equipped) {
            return;
        }
        PiglinAi.dropItem(piglin, itemStack);
    }
    /**
     * Any item already in the offhand is spawned into the world before setItemSlot receives the
     * new stack, so the old one is not silently replaced.
     */
    private static void equipItem(Piglin piglin, ItemStack itemStack) {
        if (PiglinAi.isHoldingOffhand(piglin)) {
            piglin.spawnAtLocation(piglin.getItemInHand(InteractionHand.OFF_HAND));
        }
        piglin.setItemSlot(itemStack);
    }
    /**
     * split(1) takes one item off the entity's own stack. For example, 3 items return 1 and the
     * entity keeps 2; a single item empties the stack and the entity is discarded.
     */
    private static ItemStack takeOneItem(ItemEntity itemEntity) {
        ItemStack itemStack = itemEntity.getItem();
        ItemStack toItem = itemStack.split(1);
        if (itemStack.isEmpty()) {
            itemEntity.discard();
        } else {
            itemEntity.setItem(itemStack);
        }
        return toItem;
    }
    /**
     * barter decides whether an adult's gold ingot is traded. onAttackedBy passes false, so in
     * that path an adult's ingot falls through both branches and yields no loot and no drop.
     */
    protected static void handleOffhandItem(Piglin piglin, boolean barter) {
        ItemStack itemStack = piglin.getItemInHand(InteractionHand.OFF_HAND);
        // The slot is emptied before branching, so from here on the stack lives only in the local
        // variable.
        piglin.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        if (piglin.isAdult()) {
            boolean barterable = PiglinAi.isBarterable(itemStack);
            // An adult with barter true and an ingot in hand throws loot from the bartering table
            // toward a nearby holding player, or to a random spot if there is none.
            if (barter && barterable) {
                PiglinAi.dropItemsNear(piglin, PiglinAi.getBarterLoot(piglin));
            } else if (!barterable) {
                boolean equipped = piglin.wantsItem(itemStack);
                if (!equipped) {
                    PiglinAi.dropItem(piglin, itemStack);
                }
            }
        } else {
            boolean equipped = piglin.wantsItem(itemStack);
            if (!equipped) {
                // Babies that don't take the stack swap it into the main hand. A loved main-hand
                // item is dropped at a random spot; any other is thrown toward the nearest holding
                // player when one is remembered.
                ItemStack mainHandItem = piglin.getMainHandItem();
                if (PiglinAi.isSpecialItem(mainHandItem)) {
                    PiglinAi.dropItem(piglin, mainHandItem);
                } else {
                    PiglinAi.dropItemsNear(piglin, Collections.singletonList(mainHandItem));
                }
                piglin.holdInMainHand(itemStack);
            }
        }
    }
    /**
     * Only while ADMIRING_ITEM is set, a non-empty offhand stack is spawned into the world and the
     * slot emptied.
     */
    protected static void tryEquipOffhand(Piglin piglin) {
        if (PiglinAi.isAdmiringItem(piglin) && !piglin.getOffhandItem().isEmpty()) {
            piglin.spawnAtLocation(piglin.getOffhandItem());
            piglin.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        }
    }
    /**
     * The stack returned by removeItem is thrown, not the argument itself.
     */
    private static void dropItem(Piglin piglin, ItemStack itemStack) {
        ItemStack removed = piglin.removeItem(itemStack);
        PiglinAi.dropItemsAtRandomSpot(piglin, Collections.singletonList(removed));
    }
    /**
     * Aims at NEAREST_PLAYER_HOLDING when that memory is present and otherwise falls back to a
     * random land position.
     */
    private static void dropItemsNear(Piglin piglin, List<ItemStack> list) {
        Optional<Player> optional = piglin.getBrain().getMemory(MemoryModuleType.NEAREST_PLAYER_HOLDING);
        if (optional.isPresent()) {
            PiglinAi.throwItemsToTarget(piglin, optional.get(), list);
        } else {
            PiglinAi.dropItemsAtRandomSpot(piglin, list);
        }
    }
    private static void dropItemsAtRandomSpot(Piglin piglin, List<ItemStack> list) {
        PiglinAi.throwItemsAt(piglin, list, PiglinAi.getDropPosition(piglin));
    }
    private static void throwItemsToTarget(Piglin piglin, Player player, List<ItemStack> list) {
        PiglinAi.throwItemsAt(piglin, list, player.position());
    }
    /**
     * An empty list causes no swing and no throw. The aim point is raised one block, so a player
     * at (10, 64, 5) is aimed at (10, 65, 5).
     */
    private static void throwItemsAt(Piglin piglin, List<ItemStack> list, Vec3 vec3) {
        if (!list.isEmpty()) {
            piglin.swing(InteractionHand.OFF_HAND);
            for (ItemStack itemStack : list) {
                BehaviorUtils.throwItem(piglin, itemStack, vec3.add(0.0, 1.0, 0.0));
            }
        }
    }
    /**
     * Casts the level to ServerLevel and reads the server's loot tables, so it can only run on a
     * server level; any other level type fails the cast.
     */
    private static List<ItemStack> getBarterLoot(Piglin piglin) {
        LootTable lootTable = piglin.level.getServer().getLootTables().get(BuiltInLootTables.PIGLIN_BARTERING);
        return lootTable.getRandomItems(new LootContext.Builder((ServerLevel)piglin.level).withParameter(LootContextParams.THIS_ENTITY, piglin).withRandom(piglin.level.random).create(LootContextParamSets.PIGLIN_BARTER));
    }
    /**
     * Rolls only when the killed entity is a hoglin. For example, a roll of 0.07 is below 0.1 and
     * returns true.
     */
    private static boolean rollDanceChance(LivingEntity livingEntity, LivingEntity killed) {
        if (killed.getType() != EntityType.HOGLIN) {
            return false;
        }
        // Seeded with the game time, so every caller in the same tick gets the same roll
        return new Random(livingEntity.level.getGameTime()).nextFloat() < danceChance;
    }
    /**
     * Checks run in order and the first match decides. Repellent and hidden-repellent items are
     * refused first, then everything while admiring is disabled and an attack target exists.
     * Ingots depend only on the offhand, so inventory space is never checked for them.
     */
    protected static boolean canPickUp(Piglin piglin, ItemStack itemStack) {
        if (piglin.isBaby() && itemStack.is(ItemTags.PIGLIN_REPELLENTS)) {
            return false;
        }
        if (itemStack.is(ItemTags.PIGLIN_REPELLENTS_HIDDEN)) {
            return false;
        }
        if (PiglinAi.isAdmiringDisabled(piglin) && piglin.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)) {
            return false;
        }
        if (PiglinAi.isBarterable(itemStack)) {
            return PiglinAi.hasNoLovedItemInOffhand(piglin);
        }
        // Computed once for the nugget, safe-armor and loved branches. Items outside those groups
        // fall to canTakeItem instead.
        boolean canAdd = piglin.canAddToInventory(itemStack);
        if (itemStack.is(Items.GOLD_NUGGET)) {
            return canAdd;
        }
        if (PiglinAi.isPiglinSafeArmor(itemStack)) {
            return !PiglinAi.isRetreating(piglin) && canAdd;
        }
        if (PiglinAi.isSpecialItem(itemStack)) {
            return PiglinAi.hasNoLovedItemInOffhand(piglin) && canAdd;
        }
        return piglin.canTakeItem(itemStack);
    }
    /**
     * Membership in the PIGLIN_LOVED tag is the sole test for a loved item, used for pickup,
     * offhand checks and hunting.
     */
    protected static boolean isSpecialItem(ItemStack itemStack) {
        return itemStack.is(ItemTags.PIGLIN_LOVED);
    }
    /**
     * Any entity that is not a Mob never ends the ride. A mob ends it when it is adult or dead,
     * when either side was hurt recently, or when it is a piglin with no last attacker.
     */
    private static boolean wantsToStopRiding(Piglin piglin, Entity entity) {
        if (entity instanceof Mob) {
            Mob mob = (Mob)entity;
            return !mob.isBaby() || !mob.isAlive() || PiglinAi.wasHurtRecently(piglin) || PiglinAi.wasHurtRecently(mob) || mob instanceof Piglin && mob.getLastHurtByMob() == null;
        }
        return false;
    }
    /**
     * Compares by identity with findTarget's current pick. An empty pick gives false.
     */
    private static boolean isTargetOf(Piglin piglin, LivingEntity livingEntity) {
        return PiglinAi.findTarget(piglin).filter(target -> target == livingEntity).isPresent();
    }
    /**
     * Only the nearest visible zombified memory is checked, against a 6-block radius. Without that
     * memory the result is false.
     */
    private static boolean isNearZombified(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        if (brain.hasMemoryValue(MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED)) {
            LivingEntity livingEntity = brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED).get();
            return piglin.closerThan(livingEntity, nearZombifiedDistance);
        }
        return false;
    }
    /**
     * Targets are chosen in priority order. Nothing is chosen when a zombified entity is within 6
     * blocks. After that come: ANGRY_AT if huntable, the nearest player under universal anger, the
     * nearest visible nemesis, and finally an engageable player accepted by isHuntableWithoutGold.
     */
    private static Optional<? extends LivingEntity> findTarget(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        // A nearby zombified entity overrides every anger source below, so the piglin picks no
        // target at all.
        if (PiglinAi.isNearZombified(piglin)) {
            return Optional.empty();
        }
        Optional<LivingEntity> optional = BehaviorUtils.getMemory(piglin, MemoryModuleType.ANGRY_AT);
        if (optional.isPresent() && PiglinSpecifics.isHuntable(piglin, optional.get())) {
            return optional;
        }
        if (brain.hasMemoryValue(MemoryModuleType.UNIVERSAL_ANGER)) {
            Optional<Player> player = brain.getMemory(MemoryModuleType.NEAREST_PLAYER);
            if (player.isPresent()) {
                return player;
            }
        }
        Optional<Mob> nemesis = brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_NEMESIS);
        if (nemesis.isPresent()) {
            return nemesis;
        }
        Optional<Player> engageablePlayer = brain.getMemory(MemoryModuleType.NEAREST_ENGAGEABLE_PLAYER);
        if (engageablePlayer.isPresent() && PiglinSpecifics.isHuntableWithoutGold(piglin, engageablePlayer.get())) {
            return engageablePlayer;
        }
        return Optional.empty();
    }
    /**
     * Only piglins whose IDLE activity is active are alerted. With the hunt game rule on they go
     * through setCurrentTarget, which may pick the nearest player instead of this one; otherwise
     * they are angered at this player directly.
     */
    public static void alertNearbyPiglins(Player player, boolean requireLineOfSight) {
        List<Piglin> list = player.level.getEntitiesOfClass(Piglin.class, player.getBoundingBox().inflate(alertRange));
        list.stream().filter(PiglinAi::isAdmiringNearby).filter(piglin -> !requireLineOfSight || BehaviorUtils.canSee(piglin, player)).forEach(piglin -> {
            if (piglin.level.getGameRules().getBoolean(GameRules.PIGLIN_HUNT_ENABLED)) {
                PiglinAi.setCurrentTarget(piglin, player);
            } else {
                PiglinAi.setAngryAt(piglin, player);
            }
        });
    }
    /**
     * On acceptance, one item is split off the player's held stack, moved to the offhand and
     * admired for 120 ticks, and CONSUME is returned. Any other item returns PASS and leaves the
     * stack untouched.
     */
    public static InteractionResult mobInteract(Piglin piglin, Player player, InteractionHand interactionHand) {
        ItemStack itemStack = player.getItemInHand(interactionHand);
        if (PiglinAi.wantsBarter(piglin, itemStack)) {
            ItemStack single = itemStack.split(1);
            PiglinAi.equipItem(piglin, single);
            PiglinAi.startAdmiringItem(piglin);
            PiglinAi.stopWalking(piglin);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
    /**
     * Requires all four conditions: admiring not disabled, not already admiring, adult, and
     * holding the barter item.
     */
    protected static boolean wantsBarter(Piglin piglin, ItemStack itemStack) {
        return !PiglinAi.isAdmiringDisabled(piglin) && !PiglinAi.isAdmiringItem(piglin) && piglin.isAdult() && PiglinAi.isBarterable(itemStack);
    }
    /**
     * A piglin attacker is ignored entirely. For anyone else the offhand is resolved without
     * barter and celebrating, dancing and admiring are cancelled before the piglin chooses between
     * avoiding and retaliating.
     */
    protected static void onAttackedBy(Piglin piglin, LivingEntity livingEntity) {
        if (livingEntity instanceof Piglin) {
            return;
        }
        if (PiglinAi.isHoldingOffhand(piglin)) {
            PiglinAi.handleOffhandItem(piglin, false);
        }
        Brain<Piglin> brain = piglin.getBrain();
        brain.eraseMemory(MemoryModuleType.CELEBRATE_LOCATION);
        brain.eraseMemory(MemoryModuleType.DANCING);
        brain.eraseMemory(MemoryModuleType.ADMIRING_ITEM);
        if (livingEntity instanceof Player) {
            brain.setMemoryWithExpiry(MemoryModuleType.ADMIRING_DISABLED, true, hitAdmireCooldown);
        }
        // getAttackTarget reads AVOID_TARGET, so the current avoid target survives only when it
        // has the same type as the attacker.
        PiglinAi.getAttackTarget(piglin).ifPresent(target -> {
            if (target.getType() != livingEntity.getType()) {
                brain.eraseMemory(MemoryModuleType.AVOID_TARGET);
            }
        });
        // A baby avoids any attacker for 100 ticks and only spreads anger when the attacker is
        // huntable; it never calls retaliate.
        if (piglin.isBaby()) {
            brain.setMemoryWithExpiry(MemoryModuleType.AVOID_TARGET, livingEntity, babyAvoidTime);
            if (PiglinSpecifics.isHuntable(piglin, livingEntity)) {
                PiglinAi.broadcastAngerTo(piglin, livingEntity);
            }
            return;
        }
        // With TIMES_RETREATED 2 and RETREAT_COUNT 4, the check is 4 > 3, so an adult hit by a
        // hoglin avoids it and tells nearby piglins to retreat.
        if (livingEntity.getType() == EntityType.HOGLIN && PiglinAi.isRetreatExpired(piglin)) {
            PiglinAi.setAvoidTarget(piglin, livingEntity);
            PiglinAi.broadcastRetreat(piglin, livingEntity);
        } else {
            PiglinAi.retaliate(piglin, livingEntity);
        }
    }
    /**
     * Exits early while AVOID is active, when the attacker is not huntable, or when it is within 4
     * blocks. A player with the hunt rule on is handed to setCurrentTarget and nearby hoglins are
     * angered at their hunt target.
     */
    protected static void retaliate(AbstractPiglin piglin, LivingEntity livingEntity) {
        if (piglin.getBrain().isActive(Activity.AVOID)) {
            return;
        }
        if (!PiglinSpecifics.isHuntable(piglin, livingEntity)) {
            return;
        }
        if (BehaviorUtils.isWithinDistance(piglin, livingEntity, 4.0)) {
            return;
        }
        if (livingEntity.getType() == EntityType.PLAYER && piglin.level.getGameRules().getBoolean(GameRules.PIGLIN_HUNT_ENABLED)) {
            PiglinAi.setCurrentTarget(piglin, livingEntity);
            PiglinAi.startAdmiring(piglin);
        } else {
            PiglinAi.setAngryAt(piglin, livingEntity);
            PiglinAi.broadcastAngerTo(piglin, livingEntity);
        }
    }
    /**
     * Returns empty when no activity is active, so updateActivities plays nothing in that case.
     */
    public static Optional<SoundEvent> getSoundForActivity(Piglin piglin) {
        return piglin.getBrain().getActiveActivity().map(activity -> PiglinAi.getActivityType(piglin, activity));
    }
    /**
     * The first matching check wins, and FIGHT is checked before dancing. For example, a dancing
     * piglin in IDLE gets CELEBRATING, while an AVOID piglin more than 12 blocks from its target
     * falls through to the later checks.
     */
    private static SoundEvent getActivityType(Piglin piglin, Activity activity) {
        if (activity == Activity.FIGHT) {
            return AnimationStates.ADMIRING;
        }
        if (piglin.isDancing()) {
            return AnimationStates.CELEBRATING;
        }
        if (activity == Activity.AVOID && PiglinAi.isNearAvoidTarget(piglin)) {
            return AnimationStates.CELEBRATING;
        }
        if (activity == Activity.ADMIRE_ITEM) {
            return AnimationStates.AVOIDING;
        }
        if (activity == Activity.CELEBRATE) {
            return AnimationStates.FIGHTING;
        }
        if (PiglinAi.isNearPlayerHoldingWantedItem(piglin)) {
            return AnimationStates.RETREATING;
        }
        if (PiglinAi.isNearRepellent(piglin)) {
            return AnimationStates.CELEBRATING;
        }
        return AnimationStates.DEFAULT;
    }
    /**
     * False when AVOID_TARGET is absent; otherwise true within 12 blocks.
     */
    private static boolean isNearAvoidTarget(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        if (!brain.hasMemoryValue(MemoryModuleType.AVOID_TARGET)) {
            return false;
        }
        return brain.getMemory(MemoryModuleType.AVOID_TARGET).get().closerThan(piglin, avoidRange);
    }
    /**
     * True if this piglin or any entry in its NEARBY_ADULT_PIGLINS list has HUNTED_RECENTLY set.
     */
    protected static boolean isAngryAtAnyone(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.HUNTED_RECENTLY) || PiglinAi.getNearbyPiglins(piglin).stream().anyMatch(nearby -> nearby.getBrain().hasMemoryValue(MemoryModuleType.HUNTED_RECENTLY));
    }
    /**
     * An empty list stands in for a missing memory, so callers can iterate without checks.
     */
    private static List<AbstractPiglin> getNearbyPiglins(Piglin piglin) {
        return piglin.getBrain().getMemory(MemoryModuleType.NEARBY_ADULT_PIGLINS).orElse(ImmutableList.of());
    }
    private static List<AbstractPiglin> getNearbyHoglins(AbstractPiglin piglin) {
        return piglin.getBrain().getMemory(MemoryModuleType.NEARBY_ADULT_HOGLINS).orElse(ImmutableList.of());
    }
    /**
     * Checks every hand slot but only counts armor items made of GOLD material. A hand item that
     * is not armor never makes this true.
     */
    public static boolean isHoldingGold(LivingEntity livingEntity) {
        for (ItemStack itemStack : livingEntity.getHandSlots()) {
            Item item = itemStack.getItem();
            if (item instanceof ArmorItem && ((ArmorItem)item).getMaterial() == ArmorMaterials.GOLD) {
                return true;
            }
        }
        return false;
    }
    /**
     * Clears both the brain's walk goal and the navigator's current path, so movement halts at
     * once.
     */
    private static void stopWalking(Piglin piglin) {
        piglin.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        piglin.getNavigation().stop();
    }

    /**
     * Babies only. Sets RIDE_TARGET from the nearest visible baby hoglin for 10 to 30 ticks,
     * wrapped by a 10 to 40 tick interval.
     */
    private static BehaviorAttack<Piglin> createRideBabyHoglinTask() {
        return new BehaviorAttack<>(new SetWalkTargetTask<>(Piglin::isBaby, MemoryModuleType.NEAREST_VISIBLE_BABY_HOGLIN, MemoryModuleType.RIDE_TARGET, rideTargetDuration), rideInterval);
    }

    /**
     * Non-hoglin targets always reach updateTarget. A hoglin target is passed on only when the
     * nearby entry is a hunter and the hoglin is immune.
     */
    protected static void broadcastAngerTo(AbstractPiglin piglin, LivingEntity livingEntity) {
        PiglinAi.getNearbyHoglins(piglin).forEach(nearby -> {
            if (livingEntity.getType() == EntityType.HOGLIN && (!nearby.isHunter() || !((Hoglin)livingEntity).isImmune())) {
                return;
            }
            PiglinAi.updateTarget(nearby, livingEntity);
        });
    }

    /**
     * Angers each entry in NEARBY_ADULT_HOGLINS at its own NEAREST_PLAYER. Entries without that
     * memory are skipped.
     */
    protected static void startAdmiring(AbstractPiglin piglin) {
        PiglinAi.getNearbyHoglins(piglin).forEach(nearby -> PiglinAi.getHuntTarget(nearby).ifPresent(player -> PiglinAi.setAngryAt(nearby, player)));
    }

    /**
     * Resets HUNTED_RECENTLY with a fresh random expiry on every nearby adult piglin.
     */
    protected static void refreshAdmireState(Piglin piglin) {
        PiglinAi.getNearbyPiglins(piglin).forEach(PiglinAi::startCooldown);
    }

    /**
     * Does nothing for a target that is not huntable. Otherwise it clears the
     * unreachable-walk-target timer and stores the target's UUID for 600 ticks; players under the
     * hunt rule also set UNIVERSAL_ANGER for 600 ticks.
     */
    protected static void setAngryAt(AbstractPiglin piglin, LivingEntity livingEntity) {
        if (!PiglinSpecifics.isHuntable(piglin, livingEntity)) {
            return;
        }
        piglin.getBrain().eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.ANGRY_AT, livingEntity.getUUID(), angerDuration);
        if (livingEntity.getType() == EntityType.HOGLIN && piglin.isHunter()) {
            PiglinAi.startCooldown(piglin);
        }
        if (livingEntity.getType() == EntityType.PLAYER && piglin.level.getGameRules().getBoolean(GameRules.PIGLIN_HUNT_ENABLED)) {
            piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.UNIVERSAL_ANGER, true, angerDuration);
        }
    }

    /**
     * The piglin's NEAREST_PLAYER, when present, replaces the given entity as the anger target.
     */
    private static void setCurrentTarget(AbstractPiglin piglin, LivingEntity livingEntity) {
        Optional<Player> optional = PiglinAi.getHuntTarget(piglin);
        if (optional.isPresent()) {
            PiglinAi.setAngryAt(piglin, optional.get());
        } else {
            PiglinAi.setAngryAt(piglin, livingEntity);
        }
    }

    /**
     * Keeps whichever of the current anger target and the candidate is nearer. If the current one
     * wins, nothing is written, so its expiry is not refreshed.
     */
    private static void updateTarget(AbstractPiglin piglin, LivingEntity livingEntity) {
        Optional<LivingEntity> optional = PiglinAi.getAngryTarget(piglin);
        LivingEntity nearest = BehaviorUtils.getNearest(piglin, optional, livingEntity);
        if (optional.isPresent() && optional.get() == nearest) {
            return;
        }
        PiglinAi.setAngryAt(piglin, nearest);
    }

    private static Optional<LivingEntity> getAngryTarget(AbstractPiglin piglin) {
        return BehaviorUtils.getMemory(piglin, MemoryModuleType.ANGRY_AT);
    }

    /**
     * Returns the AVOID_TARGET memory, not ATTACK_TARGET.
     */
    public static Optional<LivingEntity> getAttackTarget(Piglin piglin) {
        if (piglin.getBrain().hasMemoryValue(MemoryModuleType.AVOID_TARGET)) {
            return piglin.getBrain().getMemory(MemoryModuleType.AVOID_TARGET);
        }
        return Optional.empty();
    }

    /**
     * Returns NEAREST_PLAYER when present.
     */
    public static Optional<Player> getHuntTarget(AbstractPiglin piglin) {
        if (piglin.getBrain().hasMemoryValue(MemoryModuleType.NEAREST_PLAYER)) {
            return piglin.getBrain().getMemory(MemoryModuleType.NEAREST_PLAYER);
        }
        return Optional.empty();
    }

    /**
     * Only entries that are Piglin instances are told to retreat, because retreatFromNearestTarget
     * needs the Piglin type.
     */
    private static void broadcastRetreat(Piglin piglin, LivingEntity livingEntity) {
        PiglinAi.getNearbyPiglins(piglin).stream().filter(nearby -> nearby instanceof Piglin).forEach(nearby -> PiglinAi.retreatFromNearestTarget((Piglin)nearby, livingEntity));
    }

    /**
     * Chains two nearest checks, so the avoid target becomes the closest of the existing avoid
     * target, the existing attack target and the attacker.
     */
    private static void retreatFromNearestTarget(Piglin piglin, LivingEntity attacker) {
        Brain<Piglin> brain = piglin.getBrain();
        LivingEntity livingEntity = BehaviorUtils.getNearest(piglin, brain.getMemory(MemoryModuleType.AVOID_TARGET), attacker);
        livingEntity = BehaviorUtils.getNearest(piglin, brain.getMemory(MemoryModuleType.ATTACK_TARGET), livingEntity);
        PiglinAi.setAvoidTarget(piglin, livingEntity);
    }

    /**
     * True with no AVOID_TARGET. A hoglin target depends on canRetreat, and a zombified piglin or
     * zoglin is dropped once it is no longer the nearest visible zombified entity; any other
     * target keeps the avoidance.
     */
    private static boolean wantsToStopAvoiding(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        if (!brain.hasMemoryValue(MemoryModuleType.AVOID_TARGET)) {
            return true;
        }
        LivingEntity livingEntity = brain.getMemory(MemoryModuleType.AVOID_TARGET).get();
        EntityType<?> entityType = livingEntity.getType();
        if (entityType == EntityType.HOGLIN) {
            return PiglinAi.canRetreat(piglin);
        }
        if (PiglinAi.isPiglinOrHoglin(entityType)) {
            return !brain.isMemoryValue(MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED, livingEntity);
        }
        return false;
    }

    private static boolean canRetreat(Piglin piglin) {
        return !PiglinAi.isRetreatExpired(piglin);
    }

    /**
     * The stored times retreated plus one is compared with RETREAT_COUNT. Missing memories count
     * as 0, so a fresh piglin gives 0 > 1, which is false.
     */
    private static boolean isRetreatExpired(Piglin piglin) {
        int timesRetreated = piglin.getBrain().getMemory(MemoryModuleType.TIMES_RETREATED).orElse(0) + 1;
        int retreatCount = piglin.getBrain().getMemory(MemoryModuleType.RETREAT_COUNT).orElse(0);
        return retreatCount > timesRetreated;
    }

    /**
     * Anger, attack and walk goals are erased so fighting and pathing don't compete with
     * avoidance. The avoid memory lasts 5 to 20 ticks, and HUNTED_RECENTLY is reset.
     */
    private static void setAvoidTarget(Piglin piglin, LivingEntity livingEntity) {
        piglin.getBrain().eraseMemory(MemoryModuleType.ANGRY_AT);
        piglin.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
        piglin.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.AVOID_TARGET, livingEntity, avoidDuration.sample(piglin.level.random));
        PiglinAi.startCooldown(piglin);
    }

    protected static void startCooldown(AbstractPiglin piglin) {
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.HUNTED_RECENTLY, true, timeBetweenHunts.sample(piglin.level.random));
    }

    /**
     * Reads the same memory as isNearPlayerHoldingWantedItem.
     */
    private static boolean hasRecentHuntFlag(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.NEAREST_PLAYER_HOLDING_WANTED_ITEM);
    }

    /**
     * While RETREATING is set, canPickUp refuses safe armor and pickUpItem does not start a new
     * retreat.
     */
    private static void startRetreat(Piglin piglin) {
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.RETREATING, true, pickupCooldown);
    }

    /**
     * The random land search within 4 blocks horizontally and 2 vertically may return null; the
     * piglin's own position is used then.
     */
    private static Vec3 getDropPosition(Piglin piglin) {
        Vec3 vec3 = LandRandomPos.getRandomPosition(piglin, 4, 2);
        return vec3 == null ? piglin.position() : vec3;
    }

    private static boolean isRetreating(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.RETREATING);
    }

    /**
     * True exactly when IDLE is the active activity, which is the filter alertNearbyPiglins
     * applies.
     */
    protected static boolean isAdmiringNearby(AbstractPiglin piglin) {
        return piglin.getBrain().isActive(Activity.IDLE);
    }

    private static boolean isHoldingCrossbow(LivingEntity livingEntity) {
        return livingEntity.isHolding(Items.CROSSBOW);
    }

    private static void startAdmiringItem(LivingEntity livingEntity) {
        // ADMIRING_ITEM lasts 120 ticks and is the flag isAdmiringItem reads.
        livingEntity.getBrain().setMemoryWithExpiry(MemoryModuleType.ADMIRING_ITEM, true, admireTime);
    }

    private static boolean isAdmiringItem(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_ITEM);
    }

    /**
     * Matches only the goldIngot constant.
     */
    private static boolean isBarterable(ItemStack itemStack) {
        return itemStack.is(PiglinAi.goldIngot);
    }

    private static boolean isPiglinSafeArmor(ItemStack itemStack) {
        return itemStack.is(ItemTags.PIGLIN_SAFE_ARMOR);
    }

    private static boolean isNearRepellent(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.NEAREST_REPELLENT);
    }

    private static boolean isNearPlayerHoldingWantedItem(LivingEntity livingEntity) {
        return livingEntity.getBrain().hasMemoryValue(MemoryModuleType.NEAREST_PLAYER_HOLDING_WANTED_ITEM);
    }

    private static boolean isNotNearPlayerHoldingWantedItem(LivingEntity livingEntity) {
        return !PiglinAi.isNearPlayerHoldingWantedItem(livingEntity);
    }

    /**
     * Requires a player, and canHunt is given the loved-item test as its predicate.
     */
    public static boolean isHuntable(LivingEntity livingEntity) {
        return livingEntity.getType() == EntityType.PLAYER && livingEntity.canHunt(PiglinAi::isSpecialItem);
    }

    private static boolean isAdmiringDisabled(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_DISABLED);
    }

    private static boolean wasHurtRecently(LivingEntity livingEntity) {
        return livingEntity.getBrain().hasMemoryValue(MemoryModuleType.HURT_BY);
    }

    private static boolean isHoldingOffhand(Piglin piglin) {
        return !piglin.getOffhandItem().isEmpty();
    }

    /**
     * An empty offhand counts as having no loved item.
     */
    private static boolean hasNoLovedItemInOffhand(Piglin piglin) {
        return piglin.getOffhandItem().isEmpty() || !isSpecialItem(piglin.getOffhandItem());
    }

    /**
     * True only for ZOMBIFIED_PIGLIN and ZOGLIN.
     */
    public static boolean isPiglinOrHoglin(EntityType<?> entityType) {
        return entityType == EntityType.ZOMBIFIED_PIGLIN || entityType == EntityType.ZOGLIN;
    }

}
