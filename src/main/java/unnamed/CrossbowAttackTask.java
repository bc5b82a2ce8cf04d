/*
 * Counts calls made while ADMIRING_ITEM is present and the offhand is empty. The count is kept in
 * TIME_TRYING_TO_REACH_ADMIRE_ITEM. When it passes maxTicks, the count and ADMIRING_ITEM are
 * erased and ADMIRING_DISABLED is set for disableTicks.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Counts the ticks spent trying to reach an admired item; past the limit, admiring stops and is
 * disabled for a while.
 */
public class CrossbowAttackTask extends ayt<Piglin> {
    private final int maxTicks;
    private final int disableTicks;

    public CrossbowAttackTask(int maxTicks, int disableTicks) {
        super(ImmutableMap.of(MemoryModuleType.ADMIRING_ITEM, bfh.VALUE_PRESENT));
        this.maxTicks = maxTicks;
        this.disableTicks = disableTicks;
    }

    @Override
    protected boolean a(adi level, Piglin owner) {
        return owner.getOffhandItem().isEmpty();
    }

    @Override
    protected void a(adi level, Piglin owner, long gameTime) {
        Brain<Piglin> brain = owner.getBrain();
        // A missing count reads as 0, so the first call stores 1. With maxTicks 200, the call that
        // reaches 201 finds 201 > 200 and resets instead of storing.
        int ticks = brain.getMemory(MemoryModuleType.TIME_TRYING_TO_REACH_ADMIRE_ITEM).orElse(0) + 1;
        if (ticks > this.maxTicks) {
            brain.eraseMemory(MemoryModuleType.ADMIRING_ITEM);
            brain.eraseMemory(MemoryModuleType.TIME_TRYING_TO_REACH_ADMIRE_ITEM);
            brain.setMemoryWithExpiry(MemoryModuleType.ADMIRING_DISABLED, true, this.disableTicks);
        } else {
            brain.setMemory(MemoryModuleType.TIME_TRYING_TO_REACH_ADMIRE_ITEM, ticks);
        }
    }
}
