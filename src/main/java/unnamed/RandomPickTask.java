/*
 * Holds weighted tasks and, when acting, rolls for one by weight and tries it with tryStart. A
 * task that fails is removed and the roll is repeated over the rest, until one starts or none are
 * left. The winner is kept in picked and driven through isRunning, tickOrStop and doStop. picked
 * stays null when nothing started, which the running check treats as stopped.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * On start, picks one task by weight among those that can start, and runs it until it stops.
 */
public class RandomPickTask<E extends LivingEntity> extends ayt<E> {
    private final List<? extends Pair<? extends ayt<?>, Integer>> tasks;
    private ayt<? super E> picked;

    public RandomPickTask(List<? extends Pair<? extends ayt<?>, Integer>> tasks) {
        super(ImmutableMap.of());
        this.tasks = tasks;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void a(adi level, E owner, long gameTime) {
        List<Pair<? extends ayt<?>, Integer>> left = new ArrayList<>(this.tasks);
        this.picked = null;
        // A pick that cannot start is dropped and the pick is made again among the rest.
        while (this.picked == null && !left.isEmpty()) {
            // nextInt needs a positive bound, so the remaining weights must sum to more than 0 or
            // it throws IllegalArgumentException.
            int roll = level.random.nextInt(left.stream().mapToInt(Pair::getSecond).sum());
            int index = 0;
            // Walks the running sums: with weights 3, 1, 2 and roll 3, index 0 is passed (3 >= 3,
            // roll becomes 0) and index 1 is chosen (0 < 1).
            while (roll >= left.get(index).getSecond()) {
                roll -= left.get(index++).getSecond();
            }
            ayt<? super E> task = (ayt<? super E>) left.remove(index).getFirst();
            // The task was removed before being tried, so one that cannot start is not rolled
            // again in this call.
            if (task.tryStart(level, owner, gameTime)) {
                this.picked = task;
            }
        }
    }

    @Override
    protected boolean b(adi level, E owner, long gameTime) {
        return this.picked != null && this.picked.isRunning();
    }

    @Override
    protected void d(adi level, E owner, long gameTime) {
        this.picked.tickOrStop(level, owner, gameTime);
    }

    @Override
    protected void c(adi level, E owner, long gameTime) {
        if (this.picked != null && this.picked.isRunning()) {
            this.picked.doStop(level, owner, gameTime);
        }
    }

    @Override
    protected boolean a(long gameTime) {
        return false;
    }
}
