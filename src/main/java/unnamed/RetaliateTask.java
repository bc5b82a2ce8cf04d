package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Stops admiring, and forgets the time spent trying to reach the item, when the wanted item is gone
 * or out of range; an item already in the offhand is admired to the end.
 */
public class RetaliateTask extends ayt<Piglin> {
    private final int range;

    public RetaliateTask(int range) {
        super(ImmutableMap.of(MemoryModuleType.ADMIRING_ITEM, bfh.VALUE_PRESENT));
        this.range = range;
    }

    @Override
    protected boolean a(adi level, Piglin owner) {
        // A held item blocks this stop. An item that is dead, or not strictly within range, counts
        // as gone.
        return owner.getOffhandItem().isEmpty() && owner.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM)
                .filter(item -> item.isAlive() && owner.closerThan(item, this.range)).isEmpty();
    }

    @Override
    protected void a(adi level, Piglin owner, long gameTime) {
        owner.getBrain().eraseMemory(MemoryModuleType.ADMIRING_ITEM);
        // Both are erased together, so the next admiring counts its ticks from zero.
        owner.getBrain().eraseMemory(MemoryModuleType.TIME_TRYING_TO_REACH_ADMIRE_ITEM);
    }
}
