// Stand-in for play-services-wearable MessageApi: the stand-in device keeps each message sent to a node, as the watch would receive it.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class MessageApi {
    private final List<Message> sent = new ArrayList<Message>();

    /**
     * Returns no PendingResult, unlike play services; unconnected clients send nothing.
     */
    public synchronized void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        if (client == null || !client.isConnected()) {
            return;
        }
        sent.add(new Message(nodeId, path, data));
    }

    /** Messages that reached the stand-in nodes, oldest first. */
    public synchronized List<Message> getSentMessages() {
        return new ArrayList<Message>(sent);
    }

    public static class Message {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        Message(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }
    }
}
