/*
 * Erases one memory under a condition. It requires that memory to be present and tests the
 * condition on the owner. FilterTask builds on it for ATTACK_TARGET, and ForgetTask narrows that
 * to dead targets.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.Predicate;

/**
 * Erases a memory when the condition holds for the owner.
 */
public class SetAngerTask<E extends LivingEntity> extends ayt<E> {
    private final Predicate<E> condition;
    private final MemoryModuleType<?> memory;

    public SetAngerTask(Predicate<E> condition, MemoryModuleType<?> memory) {
        super(ImmutableMap.of(memory, bfh.VALUE_PRESENT));
        this.condition = condition;
        this.memory = memory;
    }

    @Override
    protected boolean a(adi level, E owner) {
        return this.condition.test(owner);
    }

    @Override
    protected void a(adi level, E owner, long gameTime) {
        owner.getBrain().eraseMemory(this.memory);
    }
}
