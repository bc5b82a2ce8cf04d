package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Once the admiring time is over, deals with the item left in the offhand: an adult barters a gold
 * ingot.
 */
public class ReturnToHomeTask extends ayt<Piglin> {
    public ReturnToHomeTask() {
        // Starts only once ADMIRING_ITEM is gone, whether it expired or was erased.
        super(ImmutableMap.of(MemoryModuleType.ADMIRING_ITEM, bfh.VALUE_ABSENT));
    }

    @Override
    protected boolean a(adi level, Piglin owner) {
        // An empty offhand leaves nothing to handle.
        return !owner.getOffhandItem().isEmpty();
    }

    @Override
    protected void a(adi level, Piglin owner, long gameTime) {
        PiglinAi.handleOffhandItem(owner, true);
    }
}
