/*
 * A runnable that, once executed, waits the delay, runs the task, then repeats every period until
 * cancelled; a period of zero or less runs it once.
 */
package net.raldenix.craftibots.scheduler;

import java.util.concurrent.TimeUnit;

public class CraftiTask implements ScheduledTask, Runnable {

    private final long id;
    private final Runnable task;
    private final long delay;
    private final long period;
    private final TimeUnit unit;

    private volatile boolean cancelled;

    public CraftiTask(long id, Runnable task, long delay, long period, TimeUnit unit) {
        this.id = id;
        this.task = task;
        this.delay = delay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public void run() {
        try {
            unit.sleep(delay);
            while (!cancelled) {
                task.run();
                if (period <= 0) break;
                // A cancel during this sleep stops the loop before the next run, because the flag
                // is checked before each run.
                unit.sleep(period);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            // Runs after an interrupt or a task exception as well, so the task always removes
            // itself from Scheduler.
            cancel();
        }
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Runnable getTask() {
        return task;
    }

    @Override
    public void cancel() {
        cancelled = true;
        Scheduler.cancel0(this);
    }

}
