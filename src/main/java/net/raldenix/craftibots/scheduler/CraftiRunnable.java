/*
 * Runnable that is handed its own CraftiTask by Scheduler.schedule, so run() can cancel the task
 * it belongs to.
 */
package net.raldenix.craftibots.scheduler;

public abstract class CraftiRunnable implements Runnable {

    private CraftiTask task;

    public CraftiTask getTask() {
        return this.task;
    }

    void setTask(CraftiTask task) {
        this.task = task;
    }

    public void cancel() {
        this.task.cancel();
    }
}
