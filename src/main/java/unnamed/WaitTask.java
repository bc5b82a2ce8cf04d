package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Does nothing for a random number of ticks between the two bounds.
 */
public class WaitTask extends ayt<LivingEntity> {
    public WaitTask(int minDuration, int maxDuration) {
        super(ImmutableMap.of(), minDuration, maxDuration);
    }

    @Override
    protected boolean b(adi level, LivingEntity owner, long gameTime) {
        // Never ends early: it stops only when the random duration runs out.
        return true;
    }
}
