package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INMessage;

/**
 * Messages waiting for the server: to send, to edit and to delete. The queues are kept in the
 * messenger's own preferences, so they outlive the app and a sign-out clears them.
 */
public final class TemporaryMessageStore {
    public CopyOnWriteArrayList<INMessage> sendQueue;
    public CopyOnWriteArrayList<INMessage> editQueue;
    public CopyOnWriteArrayList<INMessage> deleteQueue;
    public SharedPreferences preferences;
    public Gson gson;

    public TemporaryMessageStore(Context context) {
        preferences = context.getSharedPreferences("messenger_settings", Context.MODE_PRIVATE);
        gson = new Gson();
        sendQueue = loadValue("messagesToSend");
        editQueue = loadValue("messagesToEdit");
        deleteQueue = loadValue("messagesToDelete");
    }

    /**
     * The message of the list that is the same message: one not yet sent has no id, so it is
     * matched by conversation, author, text and time.
     */
    public static INMessage findMessage(INMessage message, List<INMessage> messages) {
        return findMessage(message, messages, false);
    }

    /**
     * With byId, matched by id alone, so an edited text still finds its message.
     */
    public static INMessage findMessage(INMessage message, List<INMessage> messages, boolean byId) {
        for (INMessage m : messages) {
            if (byId ? message.Id != null && message.Id.equals(m.Id)
                    : Objects.equals(message.ConversationId, m.ConversationId) && Objects.equals(message.AccountId, m.AccountId)
                    && Objects.equals(message.Message, m.Message) && message.CreatedAt == m.CreatedAt) {
                return m;
            }
        }
        return null;
    }

    public void addToSendQueue(INMessage message) {
        if (findMessage(message, sendQueue) == null) {
            sendQueue.add(message);
            saveValue("messagesToSend", gson.toJson(sendQueue));
        }
    }

    public void removeFromSendQueue(INMessage message) {
        remove(sendQueue, message, "messagesToSend");
    }

    public void removeFromEditQueue(INMessage message) {
        remove(editQueue, message, "messagesToEdit");
    }

    public void removeFromDeleteQueue(INMessage message) {
        remove(deleteQueue, message, "messagesToDelete");
    }

    public void saveValue(String key, String json) {
        preferences.edit().putString(key, json).apply();
    }

    /**
     * Sends the queued messages, one batch per conversation; those of conversations not loaded
     * stay queued.
     */
    public void sendPendingMessages() {
        MessengerClient client = INCore.getInstance().getService()._messengerService;
        ArrayList<Long> conversationIds = new ArrayList<>();
        for (INMessage message : sendQueue) {
            if (!conversationIds.contains(message.ConversationId)) conversationIds.add(message.ConversationId);
        }
        for (Long conversationId : conversationIds) {
            INConversation conversation = client.findConversationById(conversationId);
            if (conversation == null) continue;
            ArrayList<INMessage> messages = new ArrayList<>();
            for (INMessage message : sendQueue) {
                if (conversationId.equals(message.ConversationId)) messages.add(message);
            }
            client.sendMessages2(messages, conversation, null, null, null);
        }
    }

    public void sendEdit(INMessage message) {
        MessengerClient client = INCore.getInstance().getService()._messengerService;
        INConversation conversation = client.findConversationById(message.ConversationId);
        if (conversation != null) client.editMessage(message, conversation, null, null);
    }

    public void sendDelete(INMessage message) {
        MessengerClient client = INCore.getInstance().getService()._messengerService;
        INConversation conversation = client.findConversationById(message.ConversationId);
        if (conversation != null) client.deleteMessage(message, conversation, null, null);
    }

    private CopyOnWriteArrayList<INMessage> loadValue(String key) {
        CopyOnWriteArrayList<INMessage> queue = gson.fromJson(preferences.getString(key, "[]"),
                new TypeToken<CopyOnWriteArrayList<INMessage>>() {}.getType());
        return queue != null ? queue : new CopyOnWriteArrayList<>();
    }

    private void remove(CopyOnWriteArrayList<INMessage> queue, INMessage message, String key) {
        INMessage queued = findMessage(message, queue);
        if (queued != null) {
            // By position: equals compares ids, and messages not yet sent all have none.
            for (int i = 0; i < queue.size(); i++) {
                if (queue.get(i) == queued) {
                    queue.remove(i);
                    break;
                }
            }
            saveValue(key, gson.toJson(queue));
        }
    }
}
