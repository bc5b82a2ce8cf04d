package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Forgets the anger once the entity it is aimed at is dead or gone from the level.
 */
public class RemoveBlockTask extends ayt<LivingEntity> {
    public RemoveBlockTask() {
        super(ImmutableMap.of(MemoryModuleType.ANGRY_AT, bfh.VALUE_PRESENT));
    }

    @Override
    protected boolean a(adi level, LivingEntity owner) {
        // An empty result is what drops the anger here; any ANGRY_AT value that resolves keeps it.
        return BehaviorUtils.getMemory(owner, MemoryModuleType.ANGRY_AT).isEmpty();
    }

    @Override
    protected void a(adi level, LivingEntity owner, long gameTime) {
        owner.getBrain().eraseMemory(MemoryModuleType.ANGRY_AT);
    }
}
