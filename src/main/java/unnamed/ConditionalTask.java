/*
 * Puts a predicate in front of another task. The boolean a only tests the predicate; starting, the
 * running check, ticking and stopping are forwarded to the wrapped task through tryStart,
 * isRunning, tickOrStop and doStop. An empty requirement map is passed up, so this wrapper needs
 * no memories of its own.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.Predicate;

/**
 * Runs the wrapped task, from its start to its stop, when the condition holds for the owner.
 */
public class ConditionalTask<E extends LivingEntity> extends ayt<E> {
    private final Predicate<E> condition;
    private final ayt<? super E> task;

    public ConditionalTask(Predicate<E> condition, ayt<? super E> task) {
        super(ImmutableMap.of());
        this.condition = condition;
        this.task = task;
    }

    @Override
    protected boolean a(adi level, E owner) {
        return this.condition.test(owner);
    }

    @Override
    protected void a(adi level, E owner, long gameTime) {
        this.task.tryStart(level, owner, gameTime);
    }

    @Override
    protected boolean b(adi level, E owner, long gameTime) {
        return this.task.isRunning();
    }

    @Override
    protected void d(adi level, E owner, long gameTime) {
        this.task.tickOrStop(level, owner, gameTime);
    }

    @Override
    protected void c(adi level, E owner, long gameTime) {
        // doStop is forwarded only while the wrapped task still reports running, so a task that
        // has already stopped is not stopped again.
        if (this.task.isRunning()) {
            this.task.doStop(level, owner, gameTime);
        }
    }

    @Override
    protected boolean a(long gameTime) {
        return false;
    }
}
