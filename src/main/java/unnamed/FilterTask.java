package unnamed;

import java.util.function.Predicate;

/**
 * Drops the attack target when the predicate holds for it.
 */
public class FilterTask<E extends LivingEntity> extends SetAngerTask<E> {
    public FilterTask(Predicate<LivingEntity> predicate) {
        // get() relies on SetAngerTask requiring the attack target to be present.
        super(owner -> predicate.test(owner.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).get()), MemoryModuleType.ATTACK_TARGET);
    }
}
