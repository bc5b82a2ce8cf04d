/*
 * Checks PiglinAi's activity choice, the sound picked for each state, the gold check and off-hand
 * handling by setting memories or held items directly and calling the static methods, with no
 * level ticks.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PiglinBrainTest {
    /**
     * A fresh Piglin is checked before any update; from then on each updateActivities call sets
     * the activity and isAggressive from ATTACK_TARGET and ADMIRING_ITEM as they stand at that
     * moment.
     */
    @Test
    void brainStartsIdleAndFollowsItsMemories() {
        ServerLevel level = TestWorld.level();
        Piglin piglin = new Piglin(level);
        Brain<Piglin> brain = piglin.getBrain();
        assertEquals(Activity.IDLE, brain.getActiveActivity().get());
        assertTrue(brain.isActive(Activity.CORE));
        assertTrue(brain.hasMemoryValue(MemoryModuleType.HUNTED_RECENTLY));

        brain.setMemory(MemoryModuleType.ATTACK_TARGET, new Hoglin(level));
        PiglinAi.updateActivities(piglin);
        assertEquals(Activity.FIGHT, brain.getActiveActivity().get());
        assertTrue(piglin.isAggressive());
        assertEquals(AnimationStates.ADMIRING, piglin.lastSound);

        // No change of activity, no sound.
        piglin.lastSound = null;
        PiglinAi.updateActivities(piglin);
        assertNull(piglin.lastSound);

        // ADMIRE_ITEM comes first in the order.
        brain.setMemory(MemoryModuleType.ADMIRING_ITEM, true);
        // ATTACK_TARGET is still set here, so this call shows ADMIRE_ITEM picked over FIGHT.
        PiglinAi.updateActivities(piglin);
        assertEquals(Activity.ADMIRE_ITEM, brain.getActiveActivity().get());

        brain.eraseMemory(MemoryModuleType.ADMIRING_ITEM);
        brain.eraseMemory(MemoryModuleType.ATTACK_TARGET);
        // With both memories gone the choice falls back to IDLE, and aggression is dropped along
        // with the attack target.
        PiglinAi.updateActivities(piglin);
        assertEquals(Activity.IDLE, brain.getActiveActivity().get());
        assertFalse(piglin.isAggressive());
    }

    /**
     * updateActivities erases a DANCING memory that has no CELEBRATE_LOCATION beside it; with both
     * set it picks CELEBRATE and isDancing turns true.
     */
    @Test
    void dancingIsKeptOnlyWithACelebrateLocation() {
        Piglin piglin = new Piglin(TestWorld.level());
        Brain<Piglin> brain = piglin.getBrain();
        brain.setMemory(MemoryModuleType.DANCING, true);
        PiglinAi.updateActivities(piglin);
        assertFalse(brain.hasMemoryValue(MemoryModuleType.DANCING));
        assertFalse(piglin.isDancing());

        brain.setMemory(MemoryModuleType.DANCING, true);
        brain.setMemory(MemoryModuleType.CELEBRATE_LOCATION, new BlockPos(0, 0, 0));
        PiglinAi.updateActivities(piglin);
        assertEquals(Activity.CELEBRATE, brain.getActiveActivity().get());
        assertTrue(piglin.isDancing());
    }

    /**
     * getSoundForActivity reads memories itself: the first two changes alter its answer with no
     * updateActivities call. NEAREST_REPELLENT and NEAREST_PLAYER_HOLDING_WANTED_ITEM are never
     * erased, so they stay set for every later check.
     */
    @Test
    void soundFollowsTheActivityInItsOrder() {
        ServerLevel level = TestWorld.level();
        Piglin piglin = new Piglin(level);
        Brain<Piglin> brain = piglin.getBrain();
        assertEquals(AnimationStates.DEFAULT, PiglinAi.getSoundForActivity(piglin).get());
        brain.setMemory(MemoryModuleType.NEAREST_REPELLENT, new BlockPos(3, 0, 0));
        assertEquals(AnimationStates.CELEBRATING, PiglinAi.getSoundForActivity(piglin).get());
        brain.setMemory(MemoryModuleType.NEAREST_PLAYER_HOLDING_WANTED_ITEM, new Player(level));
        assertEquals(AnimationStates.RETREATING, PiglinAi.getSoundForActivity(piglin).get());

        // An avoided hoglin 20.5 away leaves the answer at RETREATING; swapping in a Hoglin never
        // moved by TestWorld.at turns it to CELEBRATING without another update.
        brain.setMemory(MemoryModuleType.AVOID_TARGET, TestWorld.at(new Hoglin(level), 20.5, 0.5));
        PiglinAi.updateActivities(piglin);
        assertEquals(AnimationStates.RETREATING, PiglinAi.getSoundForActivity(piglin).get());
        brain.setMemory(MemoryModuleType.AVOID_TARGET, new Hoglin(level));
        assertEquals(AnimationStates.CELEBRATING, PiglinAi.getSoundForActivity(piglin).get());

        brain.setMemory(MemoryModuleType.ADMIRING_ITEM, true);
        PiglinAi.updateActivities(piglin);
        assertEquals(AnimationStates.AVOIDING, PiglinAi.getSoundForActivity(piglin).get());

        // FIGHT wins over dancing, and dancing over CELEBRATE.
        brain.eraseMemory(MemoryModuleType.ADMIRING_ITEM);
        // The next three answers each follow removing one memory, first ATTACK_TARGET and then
        // DANCING, while CELEBRATE_LOCATION stays set.
        brain.eraseMemory(MemoryModuleType.AVOID_TARGET);
        brain.setMemory(MemoryModuleType.ATTACK_TARGET, new Hoglin(level));
        brain.setMemory(MemoryModuleType.CELEBRATE_LOCATION, new BlockPos(0, 0, 0));
        brain.setMemory(MemoryModuleType.DANCING, true);
        PiglinAi.updateActivities(piglin);
        assertEquals(AnimationStates.ADMIRING, PiglinAi.getSoundForActivity(piglin).get());
        brain.eraseMemory(MemoryModuleType.ATTACK_TARGET);
        PiglinAi.updateActivities(piglin);
        assertEquals(AnimationStates.CELEBRATING, PiglinAi.getSoundForActivity(piglin).get());
        brain.eraseMemory(MemoryModuleType.DANCING);
        PiglinAi.updateActivities(piglin);
        assertEquals(AnimationStates.FIGHTING, PiglinAi.getSoundForActivity(piglin).get());
    }

    /**
     * The ingot in the main hand gives false; adding a GOLDEN_HELMET to the off hand, with the
     * ingot still held, gives true.
     */
    @Test
    void goldArmorInHandCountsAsGold() {
        ServerLevel level = TestWorld.level();
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_INGOT, 1));
        assertFalse(PiglinAi.isHoldingGold(player));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.GOLDEN_HELMET, 1));
        assertTrue(PiglinAi.isHoldingGold(player));
    }

    /**
     * With nothing admired, tryEquipOffhand leaves the GOLD_BLOCK from the item slot in the off
     * hand; with ADMIRING_ITEM set it empties the off hand and the block turns up as an ItemEntity
     * near the piglin.
     */
    @Test
    void offhandItemIsDroppedOnlyWhileAdmiring() {
        ServerLevel level = TestWorld.level();
        Piglin piglin = new Piglin(level);
        piglin.setItemSlot(new ItemStack(Items.GOLD_BLOCK, 1));
        PiglinAi.tryEquipOffhand(piglin);
        assertTrue(piglin.getOffhandItem().is(Items.GOLD_BLOCK));

        piglin.getBrain().setMemory(MemoryModuleType.ADMIRING_ITEM, true);
        PiglinAi.tryEquipOffhand(piglin);
        assertTrue(piglin.getOffhandItem().isEmpty());
        // get(0) throws, failing the test, if no ItemEntity is found within 1.0.
        ItemEntity dropped = level.getEntitiesOfClass(ItemEntity.class, piglin.getBoundingBox().inflate(1.0)).get(0);
        assertTrue(dropped.getItem().is(Items.GOLD_BLOCK));
    }
}
