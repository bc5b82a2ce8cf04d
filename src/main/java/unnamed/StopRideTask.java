package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * A riding owner gets off, and forgets what it meant to ride.
 */
public class StopRideTask extends ayt<LivingEntity> {
    public StopRideTask() {
        super(ImmutableMap.of());
    }

    @Override
    protected boolean a(adi level, LivingEntity owner) {
        return owner.isPassenger();
    }

    @Override
    protected void a(adi level, LivingEntity owner, long gameTime) {
        // The ride target is erased too, whichever task set it.
        owner.stopRiding();
        owner.getBrain().eraseMemory(MemoryModuleType.RIDE_TARGET);
    }
}
