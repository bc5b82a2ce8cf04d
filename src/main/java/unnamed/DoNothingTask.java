/*
 * Runs only while WALK_TARGET is absent. It asks LandRandomPos for a spot within the two ranges
 * and stores it as the walk target at the given speed with closeness 0. The one-argument
 * constructor uses ranges 10 and 7.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * With no walk target, strolls to a random spot within the ranges.
 */
public class DoNothingTask extends ayt<Mob> {
    private final float speed;
    private final int horizontalRange;
    private final int verticalRange;

    public DoNothingTask(float speed) {
        this(speed, 10, 7);
    }

    public DoNothingTask(float speed, int horizontalRange, int verticalRange) {
        super(ImmutableMap.of(MemoryModuleType.WALK_TARGET, bfh.VALUE_ABSENT));
        this.speed = speed;
        this.horizontalRange = horizontalRange;
        this.verticalRange = verticalRange;
    }

    @Override
    protected void a(adi level, Mob owner, long gameTime) {
        Vec3 spot = LandRandomPos.getRandomPosition(owner, this.horizontalRange, this.verticalRange);
        // When no spot is found, nothing is stored and WALK_TARGET stays absent.
        if (spot != null) {
            owner.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new bfj(gh.containing(spot), this.speed, 0));
        }
    }
}
