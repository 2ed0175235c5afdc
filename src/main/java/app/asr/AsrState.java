package app.asr;

public enum AsrState {
    IDLE, LISTENING, THINKING, SPEAKING
}
