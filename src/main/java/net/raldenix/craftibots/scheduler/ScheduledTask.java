package net.raldenix.craftibots.scheduler;

/**
 * Handle returned by Scheduler; getId is the key that Scheduler.cancel(long) looks up.
 */
public interface ScheduledTask {

    /**
     * Gets the ID of this task
     *
     * @return the task id
     */
    long getId();

    /**
     * Gets the underlying task that will be/is being executed
     *
     * @return the underlying task
     */
    Runnable getTask();

    /**
     * Cancels this task, stopping any future executions
     */
    void cancel();

}
