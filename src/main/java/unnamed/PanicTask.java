/*
 * A passenger is judged only by its vehicle: it gets off when the predicate accepts that vehicle.
 * A non-passenger is judged by its RIDE_TARGET memory, which counts when the target is dead, not
 * closer than maxDistance, or accepted by the predicate. Acting always calls stopRiding and erases
 * RIDE_TARGET.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.BiPredicate;

/**
 * Gets off a vehicle the predicate rejects, and forgets a ride target that is dead, too far or
 * rejected.
 */
public class PanicTask<E extends LivingEntity> extends ayt<E> {
    private final int maxDistance;
    private final BiPredicate<E, Entity> predicate;

    public PanicTask(int maxDistance, BiPredicate<E, Entity> predicate) {
        super(ImmutableMap.of(MemoryModuleType.RIDE_TARGET, bfh.REGISTERED));
        this.maxDistance = maxDistance;
        this.predicate = predicate;
    }

    @Override
    protected boolean a(adi level, E owner) {
        if (owner.isPassenger()) {
            // A passenger returns here, so its RIDE_TARGET is never checked for death or distance.
            return this.predicate.test(owner, (Entity) owner.getVehicle());
        }
        Optional<Entity> target = owner.getBrain().getMemory(MemoryModuleType.RIDE_TARGET);
        return target.isPresent() && (!target.get().isAlive() || !owner.closerThan(target.get(), this.maxDistance) || this.predicate.test(owner, target.get()));
    }

    @Override
    protected void a(adi level, E owner, long gameTime) {
        owner.stopRiding();
        owner.getBrain().eraseMemory(MemoryModuleType.RIDE_TARGET);
    }
}
