package app.tasks;

public interface TaskRunner {
    void execute2(Runnable runnable);
}
