package app.asr;

public interface Task {
    void execute();
}
