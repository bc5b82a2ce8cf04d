/*
 * Runs ZOGLIN-type mobs in a test world through real ticks and checks door handling,
 * point-of-interest search, bed jumping, long jumps and following a trading player. Each test
 * gives a mob its tasks through the mob helpers, sets brain memories, ticks the level and asserts
 * on memories, block state, positions, poses or mob.lastSound.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class OtherMobTaskTest {
    private static Mob mob(adi level, double x, double y, ayt<?>... tasks) {
        return mob(new Mob(EntityType.ZOGLIN, level), x, y, tasks);
    }

    /**
     * Sets the position with 0.5 as the third coordinate, registers the tasks under Activity.CORE
     * with 0 as the second argument and makes CORE the only core activity; it returns the mob it
     * was given, so a caller that built a subclass keeps its type.
     */
    private static <T extends Mob> T mob(T mob, double x, double y, ayt<?>... tasks) {
        mob.setPos(x, y, 0.5);
        mob.getBrain().addTasks(Activity.CORE, 0, List.of(tasks));
        mob.getBrain().setCoreActivities(Set.of(Activity.CORE));
        return mob;
    }

    /**
     * The door at gh(1, 0, 0) lies between the mob's start at 0.5 and the bfj target at gh(5, 0,
     * 0). The first check comes after 2 ticks and the second after 20 more, so h must hold while
     * cW() equals the door and stop holding once cV().b reaches 5.5.
     */
    @Test
    void opensTheDoorOnTheWayAndClosesItBehind() {
        ServerLevel level = TestWorld.level();
        gh door = new gh(1, 0, 0);
        level.setBlock(door, ccz.OAK_DOOR.defaultState());
        Mob mob = mob(level, 0.5, 0, new ClearWalkTargetTask(), new StaleTargetClearer());
        mob.getBrain().setMemory(bfg.m, new bfj(new gh(5, 0, 0), 1.0f, 0));
        // A neighbour by the door whose path elsewhere has not started yet.
        Mob neighbour = TestWorld.at(new Mob(EntityType.ZOGLIN, level), 1.5, 1.5);
        neighbour.getBrain().setMemory(bfg.t, new dil(List.of(new dij(new gh(1, 0, 1)), new dij(new gh(1, 0, 2))), true));
        TestWorld.sees(mob, neighbour);
        TestWorld.tick(level, 2);
        assertEquals(door, mob.cW());
        assertTrue(ccz.OAK_DOOR.h(level.a_(door)));
        TestWorld.tick(level, 20);
        assertEquals(5.5, mob.cV().b, 1e-9);
        assertFalse(ccz.OAK_DOOR.h(level.a_(door)));
    }

    /**
     * One tick is enough here: the poi at gh(6, 0, 0) is registered under bhd.r before it, and
     * both bfg.C and the bfg.m target must then point at it.
     */
    @Test
    void recordsTheHidingPlaceAndWalksToIt() {
        ServerLevel level = TestWorld.level();
        gh poi = new gh(6, 0, 0);
        level.A().add(poi, bhd.r);
        Mob mob = mob(level, 0.5, 0, new FindPoiTask(10, 0.8f, 2));
        level.tick();
        assertEquals(gp.a(level.aa(), poi), mob.getBrain().getMemory(bfg.C).get());
        assertEquals(dom.a(poi), mob.getBrain().getMemory(bfg.m).get().getTarget().a());
    }

    /**
     * Two cases share one level. With no poi registered, bfg.C ends up equal to the bfg.b value
     * and its b() becomes the bfg.m target; after a poi is added at gh(1, 0, 0), beside a second
     * mob at 0.5, bfg.C takes that poi but bfg.m stays unset.
     */
    @Test
    void fallsBackToHomeAndSetsNoWalkTargetWhenAlreadyClose() {
        ServerLevel level = TestWorld.level();
        gp home = gp.a(level.aa(), new gh(5, 0, 0));
        Mob homing = mob(level, 0.5, 0, new FindPoiTask(10, 0.8f, 2));
        homing.getBrain().setMemory(bfg.b, home);
        level.tick();
        assertEquals(home, homing.getBrain().getMemory(bfg.C).get());
        assertEquals(dom.a(home.b()), homing.getBrain().getMemory(bfg.m).get().getTarget().a());

        gh poi = new gh(1, 0, 0);
        level.A().add(poi, bhd.r);
        Mob close = mob(level, 0.5, 0, new FindPoiTask(10, 0.8f, 2));
        level.tick();
        assertEquals(gp.a(level.aa(), poi), close.getBrain().getMemory(bfg.C).get());
        assertFalse(close.getBrain().hasMemoryValue(bfg.m));
    }

    @Test
    void babyWalksToTheBedAndJumpsAFewTimes() {
        ServerLevel level = TestWorld.level();
        gh bed = new gh(3, 0, 0);
        level.setBlock(bed, ccz.RED_BED.defaultState());
        int[] jumps = {0};
        // The override of C() hands out one JumpControl that counts each a() call before
        // delegating, so jumps can be counted from outside the task; the one-element array lets
        // the anonymous class change the count.
        Mob baby = new Mob(EntityType.ZOGLIN, level) {
            final JumpControl control = new JumpControl() {
                @Override
                public void a() {
                    jumps[0]++;
                    super.a();
                }
            };

            @Override
            public JumpControl C() {
                return control;
            }
        };
        JumpToTargetTask task = new JumpToTargetTask(1.0f);
        mob(baby, 0.5, 0, task, new ClearWalkTargetTask());
        baby.setBaby(true);
        baby.getBrain().setMemory(bfg.w, bed);
        double top = 0;
        // do-while ticks once before isRunning is read, and the 200 game-time cap ends the loop
        // even if the task never stops; top keeps the largest cV().c seen.
        do {
            level.tick();
            top = Math.max(top, baby.cV().c);
        } while (task.isRunning() && level.getGameTime() < 200);
        assertFalse(task.isRunning());
        assertEquals(bed, baby.cW());
        assertTrue(top > 1);
        assertTrue(jumps[0] >= 3 && jumps[0] <= 6, "jumps: " + jumps[0]);
    }

    /**
     * Same setup as the baby case, only without setBaby(true): after 20 ticks no bfg.m exists and
     * cV().b is still exactly the starting 0.5.
     */
    @Test
    void adultNeverJumpsToTheBed() {
        ServerLevel level = TestWorld.level();
        level.setBlock(new gh(3, 0, 0), ccz.RED_BED.defaultState());
        JumpToTargetTask task = new JumpToTargetTask(1.0f);
        Mob adult = mob(level, 0.5, 0, task, new ClearWalkTargetTask());
        adult.getBrain().setMemory(bfg.w, new gh(3, 0, 0));
        TestWorld.tick(level, 20);
        assertFalse(adult.getBrain().hasMemoryValue(bfg.m));
        assertEquals(0.5, adult.cV().b);
    }

    /**
     * Stacks stone at gh(0, y, 0) and gh(3, y, 0) for y from 0 to 2 and puts the mob at height 3
     * over the first stack. RamTargetTask's function always returns launch and LongJumpTask gets
     * sound, so mob.lastSound tells the two apart.
     */
    private static Mob jumper(ServerLevel level, agu launch, agu sound) {
        for (int y = 0; y < 3; y++) {
            level.setBlock(new gh(0, y, 0), ccz.STONE.defaultState());
            level.setBlock(new gh(3, y, 0), ccz.STONE.defaultState());
        }
        return mob(level, 0.5, 3, new RamTargetTask<Mob>(UniformInt.of(10, 20), 2, 4, 1.5f, m -> launch),
                new LongJumpTask(UniformInt.of(30, 40), sound));
    }

    @Test
    void jumpsToThePillarItCannotWalkToAndLands() {
        ServerLevel level = TestWorld.level();
        agu launch = new agu();
        agu sound = new agu();
        Mob mob = jumper(level, launch, sound);
        // bfg.R is absent through 40 ticks and present on the 41st, so the first jump starts on
        // exactly that tick.
        TestWorld.tick(level, 40);
        assertFalse(mob.getBrain().hasMemoryValue(bfg.R));
        level.tick();
        assertTrue(mob.getBrain().hasMemoryValue(bfg.R));
        assertEquals(launch, mob.lastSound);
        // At most 30 more ticks. Pose and sound are checked only while bfg.R is still set, because
        // after it goes the pose is STANDING and the sound is the other value, as asserted below.
        for (int i = 0; i < 30 && mob.getBrain().hasMemoryValue(bfg.R); i++) {
            level.tick();
            if (mob.getBrain().hasMemoryValue(bfg.R)) {
                assertEquals(axt.LONG_JUMPING, mob.getPose());
                assertEquals(launch, mob.lastSound);
            }
        }
        assertEquals(new gh(3, 3, 0), mob.cW());
        assertEquals(axt.STANDING, mob.getPose());
        assertEquals(sound, mob.lastSound);
        // The 30 to 40 range matches the UniformInt.of(30, 40) handed to LongJumpTask.
        int cooldown = mob.getBrain().getMemory(bfg.Q).get();
        assertTrue(cooldown >= 30 && cooldown <= 40);
    }

    /**
     * The first jumper gets ccz.ns at gh(0, 3, 0), level with its own height of 3, and must never
     * get bfg.n. The second mob, on flat ground at 10.5 with only RamTargetTask, never gets bfg.R,
     * and its bfg.Q must lie between 5 and 10.
     */
    @Test
    void neitherJumpsFromAnNsBlockNorWhereItCanWalk() {
        ServerLevel level = TestWorld.level();
        Mob onNs = jumper(level, null, null);
        level.setBlock(new gh(0, 3, 0), ccz.ns.defaultState());
        Mob walker = mob(level, 10.5, 0, new RamTargetTask<Mob>(UniformInt.of(10, 20), 2, 4, 1.5f, m -> null));
        TestWorld.tick(level, 60);
        assertFalse(onNs.getBrain().hasMemoryValue(bfg.n));
        assertFalse(walker.getBrain().hasMemoryValue(bfg.R));
        int cooldown = walker.getBrain().getMemory(bfg.Q).get();
        assertTrue(cooldown >= 5 && cooldown <= 10);
    }

    /**
     * Villager and player share z 0.5, so the three player positions put them 3, 5 and 2 apart: at
     * 3 both memories follow the player, at 5 both are cleared, at 2 bfg.m is back. Setting bW to
     * null then clears both even at distance 2.
     */
    @Test
    void followsTheTradingPlayerWhileTheyTrade() {
        ServerLevel level = TestWorld.level();
        Player player = TestWorld.at(new Player(level), 3.5, 0.5);
        player.bW = new Object();
        bne villager = mob(new bne(EntityType.ZOGLIN, level), 0.5, 0, new WanderTask(0.5f));
        villager.setTradingPlayer(player);
        level.tick();
        assertEquals(player.cV(), villager.getBrain().getMemory(bfg.m).get().getTarget().a());
        assertEquals(player.eyePosition(), villager.getBrain().getMemory(bfg.n).get().a());
        player.setPos(5.5, 0, 0.5);
        level.tick();
        assertFalse(villager.getBrain().hasMemoryValue(bfg.m));
        assertFalse(villager.getBrain().hasMemoryValue(bfg.n));
        player.setPos(2.5, 0, 0.5);
        level.tick();
        assertTrue(villager.getBrain().hasMemoryValue(bfg.m));
        player.bW = null;
        level.tick();
        assertFalse(villager.getBrain().hasMemoryValue(bfg.m));
        assertFalse(villager.getBrain().hasMemoryValue(bfg.n));
    }
}
