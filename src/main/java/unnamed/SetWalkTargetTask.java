/*
 * Copies a value between memories. It requires the from memory to be present and the condition to
 * hold, then sets the to memory to the same value. The expiry is drawn from duration with the
 * level's random. The from type may be a subtype of the to type.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.Predicate;

/**
 * When the condition holds, copies what one memory holds into another for a sampled number of
 * ticks.
 */
public class SetWalkTargetTask<E extends LivingEntity, T> extends ayt<E> {
    private final Predicate<E> condition;
    private final MemoryModuleType<? extends T> from;
    private final MemoryModuleType<T> to;
    private final IntProvider duration;

    public SetWalkTargetTask(Predicate<E> condition, MemoryModuleType<? extends T> from, MemoryModuleType<T> to, IntProvider duration) {
        super(ImmutableMap.of(from, bfh.VALUE_PRESENT));
        this.condition = condition;
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    @Override
    protected boolean a(adi level, E owner) {
        return this.condition.test(owner);
    }

    @Override
    protected void a(adi level, E owner, long gameTime) {
        Brain<?> brain = owner.getBrain();
        // A new duration is sampled on every call, so repeated copies can get different expiries.
        brain.setMemoryWithExpiry(this.to, brain.getMemory(this.from).get(), this.duration.sample(level.random));
    }
}
