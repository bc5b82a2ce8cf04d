package unnamed;

/**
 * Gives the wrapped task a chance to start only once every sampled number of ticks.
 */
public class BehaviorAttack<E extends LivingEntity> extends ConditionalTask<E> {
    private final IntProvider interval;
    /**
     * Starts at 0, so the first check always passes the gate.
     */
    private long nextTry;

    public BehaviorAttack(ayt<? super E> task, IntProvider interval) {
        super(owner -> true, task);
        this.interval = interval;
    }

    @Override
    protected boolean a(adi level, E owner) {
        if (level.getGameTime() < this.nextTry) {
            return false;
        }
        // The next try is booked even when the wrapped condition then fails. At tick 100 with a
        // sample of 20, the next try comes at tick 120.
        this.nextTry = level.getGameTime() + this.interval.sample(level.random);
        return super.a(level, owner);
    }
}
