/*
 * Runs a Runnable once after a delay on a java.util.Timer thread, while letting DelayedTaskManager
 * pause and resume the countdown. schedule2 fixes an absolute deadline and registers the task,
 * pause cancels the timer, and resume restarts it with the time left. dispose runs before the
 * Runnable and clears the state, so another run needs a new schedule2.
 */
package unnamed;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class DelayedTask implements LifecycleTask {

    private Runnable task;
    private long delayMillis;

    private Timer timer;
    private boolean scheduled;

    /**
     * Absolute time in epoch milliseconds; it is null before schedule2 and after dispose, and
     * resume then does nothing.
     */
    private Long deadline; //截止时间

    public DelayedTask(long delayMillis, Runnable task, boolean delayed) {
        this.delayMillis = delayMillis;
        this.task = task;

        this.scheduled = false;
        this.deadline = null;

        if(delayed) {
            schedule2();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void pause() {
        //暂停时取消计时器，恢复时按剩余时间重新计时
        if (timer != null) {
            cancelTimer();
        }
    }

    @Override
    public void resume() {

        //如果已经启动了计时，则这里不再处理
        if (timer != null) {
            return;
        }

        if (deadline != null) {
            // Time spent paused counts toward the delay. With a 10000 ms delay, pausing at 4000 ms
            // and resuming at 7000 ms leaves 3000 ms; resuming after the deadline runs the task at
            // once on the caller's thread.
            this.delayMillis = deadline - System.currentTimeMillis();
            if (delayMillis <= 0) {
                dispose();
                task.run();
            } else {
                startTimer();
            }
        }
    }

    public void dispose() {
        cancelTimer();
        scheduled = false;
        deadline = null;

        //移除任务
        DelayedTaskManager.getInstance().removeTask(this);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void schedule2() {
        //已经开始计时则直接返回
        if (scheduled) {
            return;
        }
        scheduled = true;

        //将任务加入管理器
        DelayedTaskManager.getInstance().addTask(this);

        deadline = System.currentTimeMillis() + delayMillis;

        // When the manager is paused, only the deadline is recorded, and a later resume starts the
        // timer.
        if (!DelayedTaskManager.getInstance().isPaused()) {
            startTimer();
        }
    }

    private void startTimer() {
        if(timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // dispose comes first, so the task is unregistered and can be scheduled again
                    // from inside its own Runnable.
                    dispose();
                    task.run();
                }
            }, delayMillis);

            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(deadline);

        }
    }


}
