package trpc;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the TV's LAN messaging client (the vendor's trpc library), which no registry
 * serves. It keeps one TCP connection to the TV at host:PORT and writes each message as one
 * "key\tvalue\n" line; the TV's side is not part of this project.
 */
public class TrpcClient {
    public static final int PORT = 10086;
    private Socket socket;

    public synchronized boolean connect(Context context, String host) {
        disconnect();
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, PORT), 3000);
            socket = s;
            return true;
        } catch (IOException | IllegalArgumentException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public synchronized void sendMessage(String key, String value) throws IOException {
        if (!isConnected()) throw new IOException("not connected");
        OutputStream out = socket.getOutputStream();
        out.write((key + "\t" + value + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
