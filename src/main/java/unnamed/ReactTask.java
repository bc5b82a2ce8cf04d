/*
 * Runs only while ATTACK_TARGET is absent. The condition is tested first, and the finder is called
 * only when it holds. The acting a calls the finder again and stores its result as ATTACK_TARGET.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * With no attack target, makes the entity the finder returns the owner's attack target, when the
 * condition holds.
 */
public class ReactTask extends ayt<Piglin> {
    private final Predicate<Piglin> condition;
    private final Function<Piglin, Optional<? extends LivingEntity>> targetFinder;

    public ReactTask(Predicate<Piglin> condition, Function<Piglin, Optional<? extends LivingEntity>> targetFinder) {
        super(ImmutableMap.of(MemoryModuleType.ATTACK_TARGET, bfh.VALUE_ABSENT));
        this.condition = condition;
        this.targetFinder = targetFinder;
    }

    @Override
    protected boolean a(adi level, Piglin owner) {
        return this.condition.test(owner) && this.targetFinder.apply(owner).isPresent();
    }

    @Override
    protected void a(adi level, Piglin owner, long gameTime) {
        // This is the finder's second call; it must still return a value or get() throws, and a
        // finder whose answer changes may store a different entity than the check saw.
        owner.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, this.targetFinder.apply(owner).get());
    }
}
