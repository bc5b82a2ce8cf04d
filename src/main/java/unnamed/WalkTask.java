/*
 * Needs CELEBRATE_LOCATION present and skips when the stored position's a(owner.cV(), closeEnough)
 * returns true. Otherwise it stores a walk target to that position with the given speed, using
 * closeEnough as the closeness.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Walks to the place to celebrate, unless the owner is already that close.
 */
public class WalkTask extends ayt<Piglin> {
    private final int closeEnough;
    private final float speed;

    public WalkTask(int closeEnough, float speed) {
        super(ImmutableMap.of(MemoryModuleType.CELEBRATE_LOCATION, bfh.VALUE_PRESENT));
        this.closeEnough = closeEnough;
        this.speed = speed;
    }

    @Override
    protected boolean a(adi level, Piglin owner) {
        return !owner.getBrain().getMemory(MemoryModuleType.CELEBRATE_LOCATION).get().a(owner.cV(), this.closeEnough);
    }

    @Override
    protected void a(adi level, Piglin owner, long gameTime) {
        // FindFoodTask sets CELEBRATE_LOCATION with an expiry, so this task has something to act
        // on only until that expiry passes.
        BlockPos location = owner.getBrain().getMemory(MemoryModuleType.CELEBRATE_LOCATION).get();
        owner.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new bfj(location, this.speed, this.closeEnough));
    }
}
