/*
 * Checks how piglins react to hits, alerts, chances to hunt, fights, nemeses, zombified mobs and
 * baby hoglins, using level ticks and hurt calls and reading memories, activities and positions.
 * The small helpers and tickUntil all work on the level field, which places piglins and hoglins at
 * an x and z with a set age.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.MemoryModuleType.*;

import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;

class PiglinReactionTest {
    /**
     * JUnit 5 makes a new instance for each test method by default, so each test gets its own
     * level unless killHoglinFrom replaces it.
     */
    private ServerLevel level = TestWorld.level();

    private Piglin piglin(double x, double z, boolean baby) {
        Piglin piglin = TestWorld.at(new Piglin(level), x, z);
        piglin.setBaby(baby);
        return piglin;
    }

    private Hoglin hoglin(double x, double z, boolean baby) {
        Hoglin hoglin = TestWorld.at(new Hoglin(level), x, z);
        hoglin.setBaby(baby);
        return hoglin;
    }

    private static boolean has(LivingEntity entity, MemoryModuleType<?> type) {
        return entity.getBrain().hasMemoryValue(type);
    }

    /**
     * Gives null for an absent memory, so assertEquals can compare against it directly.
     */
    private static <U> U memory(LivingEntity entity, MemoryModuleType<U> type) {
        return entity.getBrain().getMemory(type).orElse(null);
    }

    private static Activity activity(Piglin piglin) {
        return piglin.getBrain().getActiveActivity().orElse(null);
    }

    /**
     * The condition is read before every tick, so nothing ticks if it already holds and at most
     * max ticks run; the result is the condition read once more.
     */
    private boolean tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            level.tick();
        }
        return done.getAsBoolean();
    }

    /**
     * The piglin attacker 8 away changes nothing, while the player 8 away angers both the hit
     * piglin and the friend listed in NEARBY_ADULT_HOGLINS. No ItemEntity within 32 means the
     * off-hand ingot left no item behind.
     */
    @Test
    void playerHitDisablesAdmiringDropsOffhandWithoutBarterAndSpreadsAnger() {
        Piglin piglin = piglin(0, 0, false);
        Piglin friend = piglin(0, 4, false);
        Player player = TestWorld.at(new Player(level), 8, 0);
        piglin.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.GOLD_INGOT, 1));
        piglin.getBrain().setMemory(NEARBY_ADULT_HOGLINS, List.of(friend));
        piglin.hurt(piglin(-8, 0, false));
        assertFalse(has(piglin, ANGRY_AT));
        assertFalse(piglin.getOffhandItem().isEmpty());
        piglin.hurt(player);
        assertTrue(has(piglin, ADMIRING_DISABLED));
        assertTrue(piglin.getOffhandItem().isEmpty());
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, piglin.getBoundingBox().inflate(32)).isEmpty());
        assertEquals(player.getUUID(), memory(piglin, ANGRY_AT));
        assertEquals(player.getUUID(), memory(friend, ANGRY_AT));
    }

    @Test
    void babyFleesItsAttackerAndAdultLeavesAnAttackerWithin4BlocksAlone() {
        Player player = TestWorld.at(new Player(level), 0, 0);
        Piglin baby = piglin(8, 0, true);
        Piglin adult = piglin(3, 0, false);
        baby.hurt(player);
        adult.hurt(player);
        assertEquals(player, memory(baby, AVOID_TARGET));
        assertFalse(has(baby, ANGRY_AT));
        assertTrue(has(adult, ADMIRING_DISABLED));
        assertFalse(has(adult, ANGRY_AT));
    }

    @Test
    void hoglinHitMakesPiglinsRetreatOnlyWhenHoglinsOutnumberThem() {
        Hoglin hoglin = hoglin(6, 0, false);
        Piglin outnumbered = piglin(0, 0, false);
        Piglin friend = piglin(0, 3, false);
        Piglin even = piglin(0, -3, false);
        outnumbered.getBrain().setMemory(NEARBY_ADULT_PIGLINS, List.of(friend));
        outnumbered.getBrain().setMemory(RETREAT_COUNT, 3);
        outnumbered.getBrain().setMemory(TIMES_RETREATED, 1);
        even.getBrain().setMemory(RETREAT_COUNT, 2);
        even.getBrain().setMemory(TIMES_RETREATED, 1);
        outnumbered.hurt(hoglin);
        even.hurt(hoglin);
        assertEquals(hoglin, memory(outnumbered, AVOID_TARGET));
        assertEquals(hoglin, memory(friend, AVOID_TARGET));
        assertFalse(has(outnumbered, ANGRY_AT));
        assertEquals(hoglin.getUUID(), memory(even, ANGRY_AT));
        assertFalse(has(even, AVOID_TARGET));
    }

    @Test
    void alertAngersIdlePiglinsWithin16BlocksOnly() {
        Player player = TestWorld.at(new Player(level), 0, 0);
        Piglin idle = piglin(10, 0, false);
        Piglin avoiding = piglin(0, 10, false);
        Piglin far = piglin(20, 0, false);
        avoiding.getBrain().setMemory(AVOID_TARGET, player);
        level.tick();
        assertEquals(Activity.AVOID, activity(avoiding));
        PiglinAi.alertNearbyPiglins(player, false);
        assertEquals(player.getUUID(), memory(idle, ANGRY_AT));
        assertFalse(has(avoiding, ANGRY_AT));
        assertFalse(has(far, ANGRY_AT));
    }

    @Test
    void hunterWhoseHuntCooldownRanOutHuntsAnAdultHoglinNotABabyOne() {
        Piglin hunter = piglin(0, 0, false);
        Piglin friend = piglin(0, 3, false);
        hunter.getBrain().setMemory(NEARBY_ADULT_PIGLINS, List.of(friend));
        TestWorld.tick(level, 121);
        assertFalse(has(hunter, HUNTED_RECENTLY) || has(friend, HUNTED_RECENTLY));
        Vec3 at = hunter.position();
        Hoglin baby = hoglin(at.b + 5, at.d, true);
        TestWorld.sees(hunter, baby);
        TestWorld.tick(level, 5);
        assertFalse(has(hunter, ANGRY_AT));
        Hoglin adult = hoglin(at.b - 5, at.d, false);
        TestWorld.sees(hunter, baby, adult);
        assertTrue(tickUntil(5, () -> has(hunter, ANGRY_AT)));
        assertEquals(adult.getUUID(), memory(hunter, ANGRY_AT));
        assertTrue(has(hunter, HUNTED_RECENTLY));
        assertTrue(has(friend, HUNTED_RECENTLY));
    }

    @Test
    void noHuntWhileANearbyPiglinHuntedRecentlyNorByANonHunter() {
        Piglin piglin = piglin(0, 0, false);
        Piglin nonHunter = piglin(0, 3, false);
        nonHunter.hunter = false;
        piglin.getBrain().setMemory(NEARBY_ADULT_PIGLINS, List.of(piglin(0, -3, false)));
        piglin.getBrain().eraseMemory(HUNTED_RECENTLY);
        nonHunter.getBrain().eraseMemory(HUNTED_RECENTLY);
        Hoglin hoglin = hoglin(6, 0, false);
        TestWorld.sees(piglin, hoglin);
        TestWorld.sees(nonHunter, hoglin);
        TestWorld.tick(level, 5);
        assertFalse(has(piglin, ANGRY_AT) || has(nonHunter, ANGRY_AT));
    }

    @Test
    void adultFightsTheHoglinItIsAngryAtUntilItDies() {
        Piglin adult = piglin(0, 0, false);
        Piglin baby = piglin(0, 3, true);
        Hoglin hoglin = hoglin(6, 0, false);
        adult.getBrain().setMemory(ANGRY_AT, hoglin.getUUID());
        baby.getBrain().setMemory(ANGRY_AT, hoglin.getUUID());
        level.tick();
        assertEquals(hoglin, memory(adult, ATTACK_TARGET));
        assertTrue(adult.isAggressive());
        assertEquals(Activity.FIGHT, activity(adult));
        assertFalse(has(baby, ATTACK_TARGET));
        assertTrue(tickUntil(60, () -> hoglin.getLastHurtByMob() == adult));
        assertTrue(adult.closerThan(hoglin, 2.0));
        long firstHit = level.getGameTime();
        assertTrue(tickUntil(60, () -> !hoglin.isAlive()));
        assertEquals(40, level.getGameTime() - firstHit);
        level.tick();
        assertFalse(has(adult, ATTACK_TARGET) || has(adult, ANGRY_AT));
        assertFalse(adult.isAggressive());
    }

    @Test
    void crossbowHolderBacksAwayFromACloseTargetInsteadOfClosingIn() {
        Piglin piglin = piglin(160.5, 0.5, false);
        piglin.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CROSSBOW, 1));
        Mob zoglin = TestWorld.at(new Mob(EntityType.ZOGLIN, level), 163.5, 0.5);
        piglin.getBrain().setMemory(NEAREST_VISIBLE_NEMESIS, zoglin);
        for (int i = 0; i < 40; i++) {
            level.tick();
            assertTrue(piglin.position().b <= 160.5);
        }
        assertEquals(zoglin, memory(piglin, ATTACK_TARGET));
        assertEquals(158.5, piglin.position().b, 0.5);
        assertEquals(zoglin.eyePosition(), memory(piglin, LOOK_TARGET).a());
    }

    // The roll at game times 4608..5188 is below 0.1, at 0 it is not.
    private Piglin killHoglinFrom(long gameTime) {
        // Replacing the field makes piglin() and hoglin() below build in this new level at the
        // given game time.
        level = TestWorld.level();
        level.setGameTime(gameTime);
        Piglin piglin = piglin(0, 0, false);
        Hoglin hoglin = hoglin(1.5, 0, false);
        hoglin.hurt(hoglin);
        hoglin.hurt(hoglin);
        piglin.getBrain().setMemory(ANGRY_AT, hoglin.getUUID());
        assertTrue(tickUntil(10, () -> has(piglin, CELEBRATE_LOCATION)));
        assertEquals(hoglin.cW(), memory(piglin, CELEBRATE_LOCATION));
        assertEquals(Activity.CELEBRATE, activity(piglin));
        return piglin;
    }

    @Test
    void hoglinKillIsCelebratedWithADanceOnlyOnALuckyRoll() {
        assertTrue(has(killHoglinFrom(4608), DANCING));
        assertFalse(has(killHoglinFrom(0), DANCING));
    }

    @Test
    void babyAvoidsItsNemesisUntilItIsGoneButAnAdultDoesNot() {
        Piglin baby = piglin(0, 0, true);
        Piglin adult = piglin(0, -12, false);
        Mob nemesis = TestWorld.at(new Mob(new EntityType<>(), level), 5, 0);
        baby.getBrain().setMemory(NEAREST_VISIBLE_NEMESIS, nemesis);
        adult.getBrain().setMemory(NEAREST_VISIBLE_NEMESIS, nemesis);
        TestWorld.tick(level, 20);
        assertEquals(nemesis, memory(baby, AVOID_TARGET));
        assertEquals(Activity.AVOID, activity(baby));
        assertTrue(baby.f(nemesis) > 64);
        assertFalse(has(adult, AVOID_TARGET));
        baby.getBrain().eraseMemory(NEAREST_VISIBLE_NEMESIS);
        TestWorld.tick(level, 10);
        assertFalse(has(baby, AVOID_TARGET));
        assertEquals(Activity.IDLE, activity(baby));
    }

    @Test
    void anyPiglinAvoidsAZombifiedMobOnlyWithin6Blocks() {
        Piglin near = piglin(0, 0, false);
        Piglin far = piglin(0, 20, false);
        Mob zombified = TestWorld.at(new Mob(EntityType.ZOMBIFIED_PIGLIN, level), 4, 0);
        near.getBrain().setMemory(NEAREST_VISIBLE_ZOMBIFIED, zombified);
        far.getBrain().setMemory(NEAREST_VISIBLE_ZOMBIFIED, zombified);
        TestWorld.tick(level, 5);
        assertEquals(zombified, memory(near, AVOID_TARGET));
        assertEquals(Activity.AVOID, activity(near));
        assertTrue(near.position().b < 0);
        assertFalse(has(far, AVOID_TARGET));
    }

    @Test
    void babyRidesABabyHoglinUntilItGrowsUpButAnAdultDoesNot() {
        Piglin baby = piglin(0, 0, true);
        Piglin adult = piglin(0, -3, false);
        Hoglin hoglin = hoglin(2, 0, true);
        baby.getBrain().setMemory(NEAREST_VISIBLE_BABY_HOGLIN, hoglin);
        adult.getBrain().setMemory(NEAREST_VISIBLE_BABY_HOGLIN, hoglin);
        level.tick();
        assertEquals(hoglin, memory(baby, RIDE_TARGET));
        assertEquals(Activity.PANIC, activity(baby));
        assertFalse(has(adult, RIDE_TARGET));
        assertTrue(tickUntil(60, baby::isPassenger));
        assertEquals(hoglin, baby.getVehicle());
        TestWorld.tick(level, 10);
        assertTrue(baby.isPassenger());
        hoglin.setBaby(false);
        assertTrue(tickUntil(60, () -> !baby.isPassenger()));
        assertFalse(has(baby, RIDE_TARGET));
    }
}
