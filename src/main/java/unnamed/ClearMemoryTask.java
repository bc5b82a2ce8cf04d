/*
 * Works on the bfg.n entry of owner.dt(). b reports whether the entry is present and its value's
 * a(owner) check passes, c removes the entry, and d hands the value's a() result to owner.z().a.
 * Each override casts its axh owner to axj and forwards to a named helper, while minDuration and
 * maxDuration go straight to ayt.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public class ClearMemoryTask extends ayt {
    public ClearMemoryTask(int minDuration, int maxDuration) {
        super(
                ImmutableMap.of(bfg.n, bfh.VALUE_PRESENT),
                minDuration,
                maxDuration
        );
    }

    protected boolean hasMemory(adi level, axj owner, long gameTime) {
        return owner.dt()
                .c(bfg.n)
                .filter(lookTarget -> lookTarget.a(owner))
                .isPresent();
    }

    protected void clearMemory(adi level, axj owner, long gameTime) {
        owner.dt().b(bfg.n);
    }

    protected void applyMemoryTarget(adi level, axj owner, long gameTime) {
        owner.dt()
                .c(bfg.n)
                .ifPresent(lookTarget -> owner.z().a(lookTarget.a()));
    }

    @Override
    protected boolean b(adi level, axh owner, long gameTime) {
        // The cast throws ClassCastException for an axh that is not an axj, and the other two
        // overrides cast the same way.
        return this.hasMemory(level, (axj) owner, gameTime);
    }

    @Override
    protected void c(adi level, axh owner, long gameTime) {
        this.clearMemory(level, (axj) owner, gameTime);
    }

    @Override
    protected void d(adi level, axh owner, long gameTime) {
        this.applyMemoryTarget(level, (axj) owner, gameTime);
    }
}
