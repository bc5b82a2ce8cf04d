/*
 * Copies the owner's remembered look target into a new walk target memory, built with the speed
 * and closeness given at construction; the superclass constructor receives the memory conditions
 * this task is checked against.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * With no walk target, walks to what the owner looks at.
 */
public class WalkToLookTargetTask extends ayt<LivingEntity> {
    private final float speed;
    private final int closeEnough;

    public WalkToLookTargetTask(float speed, int closeEnough) {
        super(ImmutableMap.of(
                MemoryModuleType.LOOK_TARGET, bfh.VALUE_PRESENT,
                MemoryModuleType.WALK_TARGET, bfh.VALUE_ABSENT));
        this.speed = speed;
        this.closeEnough = closeEnough;
    }

    @Override
    protected void a(adi level, LivingEntity owner, long gameTime) {
        Brain<?> brain = owner.getBrain();
        // get() on LOOK_TARGET has no fallback, so this step relies on that memory being set
        // whenever it runs.
        brain.setMemory(MemoryModuleType.WALK_TARGET, new bfj(brain.getMemory(MemoryModuleType.LOOK_TARGET).get(), this.speed, this.closeEnough));
    }
}
