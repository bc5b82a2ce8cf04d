/*
 * Moves the owner toward the entity stored under bfg.s in owner.dt(), and hands that entity to
 * owner.k once its a(owner, 1.0) check passes. The memory is read again on every tick, so the
 * target can change between ticks.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public class AttackTargetTask<E extends axh> extends ayt<E> {
    private static final int CLOSE_ENOUGH_DISTANCE = 1;
    private final float speed;

    public AttackTargetTask(float speed) {
        super(
                ImmutableMap.of(
                        bfg.n, bfh.REGISTERED,
                        bfg.m, bfh.VALUE_ABSENT,
                        bfg.s, bfh.VALUE_PRESENT)
        );
        this.speed = speed;
    }

    @Override
    protected boolean a(adi level, E owner) {
        return !owner.bF();
    }

    @Override
    protected void a(adi level, E owner, long gameTime) {
        if (this.isInReach(owner)) {
            owner.k(this.getTarget(owner));
        } else {
            ayu.a(owner, this.getTarget(owner), this.speed, CLOSE_ENOUGH_DISTANCE);
        }
    }

    private boolean isInReach(E owner) {
        return this.getTarget(owner).a(owner, 1.0);
    }

    private awt getTarget(E owner) {
        // get() throws NoSuchElementException when bfg.s is empty; the constructor lists that key
        // as VALUE_PRESENT.
        return owner.dt().c(bfg.s).get();
    }
}
