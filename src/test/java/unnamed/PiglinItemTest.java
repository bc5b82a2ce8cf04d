/*
 * Covers PiglinAi's item rules: bartering a handed ingot, the wantsBarter and canPickUp checks,
 * where pickUpItem puts each kind of item, and walking to, admiring or giving up on a seen ingot.
 * Tests either call the static methods directly or set memories and tick the level, then read
 * hands, inventory, memories and nearby ItemEntity objects.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PiglinItemTest {
    /**
     * Lists ItemEntity objects inside the entity's bounding box grown by range; the tests use 10.
     */
    private static List<ItemEntity> itemsNear(awt entity, double range) {
        return entity.level.getEntitiesOfClass(ItemEntity.class, entity.getBoundingBox().inflate(range));
    }

    /**
     * Nuggets give PASS; once the player is remembered as NEAREST_PLAYER_HOLDING, an ingot gives
     * CONSUME and exactly one is taken, 5 down to 4.
     */
    @Test
    void givenIngotIsAdmiredThenBarteredTowardThePlayer() {
        ServerLevel level = TestWorld.level();
        Piglin piglin = TestWorld.at(new Piglin(level), 0.5, 0.5);
        Player player = TestWorld.at(new Player(level), 4.5, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_NUGGET, 5));
        assertEquals(InteractionResult.PASS, PiglinAi.mobInteract(piglin, player, InteractionHand.MAIN_HAND));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_INGOT, 5));
        piglin.getBrain().setMemory(MemoryModuleType.NEAREST_PLAYER_HOLDING, player);

        assertEquals(InteractionResult.CONSUME, PiglinAi.mobInteract(piglin, player, InteractionHand.MAIN_HAND));
        assertEquals(4, player.getMainHandItem().getCount());
        assertTrue(piglin.getOffhandItem().is(Items.GOLD_INGOT));
        // One ingot at a time.
        assertEquals(InteractionResult.PASS, PiglinAi.mobInteract(piglin, player, InteractionHand.MAIN_HAND));

        // Admiring thus lasts 120 ticks: at 119 nothing has been dropped, at 120 the off hand is
        // empty. The single item found 30 ticks later is not an ingot, so the given ingot is not
        // dropped back.
        TestWorld.tick(level, 119);
        assertEquals(Activity.ADMIRE_ITEM, piglin.getBrain().getActiveActivity().get());
        assertTrue(itemsNear(piglin, 10.0).isEmpty());
        TestWorld.tick(level, 1);
        assertTrue(piglin.getOffhandItem().isEmpty());
        TestWorld.tick(level, 30);
        List<ItemEntity> loot = itemsNear(piglin, 10.0);
        assertEquals(1, loot.size());
        assertTrue(loot.get(0).position().b > 1.5);
        assertFalse(loot.get(0).getItem().is(Items.GOLD_INGOT));
    }

    /**
     * Each later wantsBarter call changes one thing from the first: ADMIRING_DISABLED on the same
     * piglin, then a separate baby piglin.
     */
    @Test
    void barterNeedsAnAdultWithAdmiringFree() {
        ServerLevel level = TestWorld.level();
        Piglin piglin = new Piglin(level);
        ItemStack ingot = new ItemStack(Items.GOLD_INGOT, 1);
        assertTrue(PiglinAi.wantsBarter(piglin, ingot));
        piglin.getBrain().setMemory(MemoryModuleType.ADMIRING_DISABLED, true);
        assertFalse(PiglinAi.wantsBarter(piglin, ingot));
        Piglin baby = new Piglin(level);
        baby.setBaby(true);
        assertFalse(PiglinAi.wantsBarter(baby, ingot));
    }

    @Test
    void pickedUpItemsGoWhereTheirKindSays() {
        ServerLevel level = TestWorld.level();
        Piglin piglin = new Piglin(level);
        ItemEntity nuggets = new ItemEntity(level, piglin.position(), new ItemStack(Items.GOLD_NUGGET, 3));
        PiglinAi.pickUpItem(piglin, nuggets);
        assertFalse(nuggets.isAlive());
        assertEquals(3, piglin.getInventory().get(0).getCount());

        ItemEntity blocks = new ItemEntity(level, piglin.position(), new ItemStack(Items.GOLD_BLOCK, 2));
        // Nuggets were taken whole into slot 0, while a stack of 2 gold blocks gives up only 1,
        // held in the off hand and setting ADMIRING_ITEM.
        PiglinAi.pickUpItem(piglin, blocks);
        assertEquals(1, blocks.getItem().getCount());
        assertEquals(1, piglin.getOffhandItem().getCount());
        assertTrue(piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_ITEM));

        // The retreat item starts a retreat and is not kept; while retreating it is kept.
        PiglinAi.pickUpItem(piglin, new ItemEntity(level, piglin.position(), new ItemStack(Items.GOLDEN_HELMET, 1)));
        assertTrue(piglin.getBrain().hasMemoryValue(MemoryModuleType.RETREATING));
        assertEquals(1, piglin.getInventory().size());
        PiglinAi.pickUpItem(piglin, new ItemEntity(level, piglin.position(), new ItemStack(Items.GOLDEN_HELMET, 1)));
        assertEquals(2, piglin.getInventory().size());

        // before is counted after the helmets, so the +1 below is the one item that appears around
        // the obsidian pickup, which ends the obsidian entity and leaves the inventory at 2.
        int before = itemsNear(piglin, 10.0).size();
        ItemEntity obsidian = new ItemEntity(level, piglin.position(), new ItemStack(Items.OBSIDIAN, 1));
        PiglinAi.pickUpItem(piglin, obsidian);
        assertFalse(obsidian.isAlive());
        assertEquals(before + 1, itemsNear(piglin, 10.0).size());
        assertEquals(2, piglin.getInventory().size());
    }

    /**
     * Memories are added and never cleared: RETREATING stays set for the last two checks, so the
     * ingot is accepted while retreating with admiring disabled and refused once ATTACK_TARGET is
     * added too.
     */
    @Test
    void pickUpRules() {
        ServerLevel level = TestWorld.level();
        Piglin piglin = new Piglin(level);
        assertTrue(PiglinAi.canPickUp(piglin, new ItemStack(Items.GOLD_NUGGET, 1)));
        assertFalse(PiglinAi.canPickUp(piglin, new ItemStack(Items.OBSIDIAN, 1)));

        // A GOLD_BLOCK in the item slot blocks ingots; ItemStack.EMPTY clears the slot for the
        // rest of the test.
        piglin.setItemSlot(new ItemStack(Items.GOLD_BLOCK, 1));
        assertFalse(PiglinAi.canPickUp(piglin, new ItemStack(Items.GOLD_INGOT, 1)));
        piglin.setItemSlot(ItemStack.EMPTY);
        piglin.getBrain().setMemory(MemoryModuleType.RETREATING, true);
        assertFalse(PiglinAi.canPickUp(piglin, new ItemStack(Items.GOLDEN_HELMET, 1)));
        piglin.getBrain().setMemory(MemoryModuleType.ADMIRING_DISABLED, true);
        assertTrue(PiglinAi.canPickUp(piglin, new ItemStack(Items.GOLD_INGOT, 1)));
        piglin.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, new Hoglin(level));
        assertFalse(PiglinAi.canPickUp(piglin, new ItemStack(Items.GOLD_INGOT, 1)));
    }

    /**
     * Three ticks are enough to switch to ADMIRE_ITEM and move position().b past its starting 0.5;
     * within 30 more the piglin takes the ingot into its off hand.
     */
    @Test
    void seenIngotIsWalkedToAndPickedUp() {
        ServerLevel level = TestWorld.level();
        Piglin piglin = TestWorld.at(new Piglin(level), 0.5, 0.5);
        ItemEntity ingot = new ItemEntity(level, new dom(6.5, 0.0, 0.5), new ItemStack(Items.GOLD_INGOT, 1));
        piglin.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM, ingot);
        TestWorld.tick(level, 3);
        assertEquals(Activity.ADMIRE_ITEM, piglin.getBrain().getActiveActivity().get());
        assertTrue(piglin.position().b > 0.5);
        TestWorld.tick(level, 30);
        assertFalse(ingot.isAlive());
        assertTrue(piglin.getOffhandItem().is(Items.GOLD_INGOT));
    }

    @Test
    void admiringIsGivenUpWhenTooFarOrTooLong() {
        ServerLevel level = TestWorld.level();
        Piglin piglin = TestWorld.at(new Piglin(level), 0.5, 0.5);
        ItemEntity far = new ItemEntity(level, new dom(12.5, 0.0, 0.5), new ItemStack(Items.GOLD_INGOT, 1));
        piglin.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM, far);
        // Time spent on earlier items that were given up does not count against the next one.
        piglin.getBrain().setMemory(MemoryModuleType.TIME_TRYING_TO_REACH_ADMIRE_ITEM, 190);
        // The item at dom(12.5, 0.0, 0.5) is never admired and the piglin stays put: position().b
        // is still exactly its placement value 0.5.
        TestWorld.tick(level, 2);
        assertFalse(piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_ITEM));
        assertEquals(0.5, piglin.position().b);

        // An ingot on top of a pillar is seen but never reached.
        for (int y = 0; y < 5; y++) {
            level.setBlock(new gh(3, y, 0), ccz.STONE.defaultState());
        }
        ItemEntity high = new ItemEntity(level, new dom(3.5, 5.0, 0.5), new ItemStack(Items.GOLD_INGOT, 1));
        piglin.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM, high);
        // Still admiring after 150 ticks despite the 190 preset above, and given up within 60
        // more, with ADMIRING_DISABLED set and the ingot left where it was.
        TestWorld.tick(level, 150);
        assertTrue(piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_ITEM));
        TestWorld.tick(level, 60);
        assertFalse(piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_ITEM));
        assertTrue(piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_DISABLED));
        assertTrue(high.isAlive());
    }
}
