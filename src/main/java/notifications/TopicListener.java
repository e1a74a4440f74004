package notifications;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.logging.LogLevel;
import app.logging.Logger2;

/**
 * The end of a Firebase topic subscription the dashboard makes: the general topic (kind 0), the
 * band's product code (3) or the user's number (4). Only logged; nothing waits for it.
 */
public final class TopicListener implements OnCompleteListener<Void> {
    public final String topic;
    public final int kind;

    public TopicListener(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            Logger2.log("Subscribed to topic " + this.kind + ": " + this.topic, LogLevel.INFO, 4);
        } else {
            Logger2.log("Topic subscription " + this.kind + " failed: " + task.getException(), LogLevel.ERROR, 4);
        }
    }
}
