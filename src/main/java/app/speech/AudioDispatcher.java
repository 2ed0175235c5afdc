package app.speech;

/** A source of recorded audio. */
public interface AudioDispatcher {
    interface Listener {
        void onData(byte[] buffer);

        void onError(String msg);
    }

    void addListener(Listener listener);

    void start();

    void stop();
}
