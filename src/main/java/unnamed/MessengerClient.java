package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INConversationMember;
import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INMessage;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INProfiles;
import pro.melvilio.indoorssdk.model.INSessionDescription;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INObjectService;
import pro.melvilio.indoorssdk.services.INReachability;
import pro.melvilio.indoorssdk.services.INReachabilityDelegate;
import pro.melvilio.indoorssdk.services.INService;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Messenger sdk client
 */

public final class MessengerClient implements CallSignalingListener, INReachabilityDelegate {

    /**
     * A Messenger service url to open web socket to.
     */
    private String webSocketUrl;

    /**
     * Instance of a core configuration
     */
    private INCoreConfiguration _configuration;

    /**
     * Web socket for connecting to Messenger
     */
    private WebSocket webSocket;

    private OkHttpClient httpClient;

    /**
     * Instance of the sdk profile service
     */
    private ProfileImageService profileService;

    /**
     * Instance of a sdk class for reachability listening
     */
    private INReachability reachability;

    /**
     * Instance of a sdk auth service
     */
    private INAuthService authService;

    /**
     * A listener to notify about call events.
     * @see CallSignalingListener
     */
    public CallSignalingListener listener = this;

    /**
     * Messenger sdk client constructor
     * @param configuration an sdk core configuration object
     */

    public MessengerClient(INCoreConfiguration configuration, INService service) {

        // Initialize core configuration
        this._configuration = configuration;

        // Get an instance of reachability
        this.reachability = new INReachability(_configuration);

        this.service = service;

        //Initialize auth service
        this.authService = new INAuthService(_configuration, reachability);

        // Gson serializes only fields marked with @Expose and leaves characters such as < and >
        // unescaped.
        this.gson = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create();


        // определяем фабрику
        INObjectService.Builder serviceBuilder = service.serviceBuilder;

        // Построение сервиса Профилей
        this.profileService = service.serviceFactory.createService(INProfile.class);


        messageService = serviceBuilder.build(INMessage.class);

        accountService = serviceBuilder.build(EmailAddress.class);

        contactService = serviceBuilder.build(INContact.class);

        profilesService = serviceBuilder.build(INProfiles.class);

        conversationService = serviceBuilder.build(INConversation.class);

        conversationMemberService = serviceBuilder.build(INConversationMember.class);

        sessionDescriptionService = serviceBuilder.build(INSessionDescription.class);

        iceCandidateService = serviceBuilder.build(INIceCandidate.class);

        this.messageStore = new TemporaryMessageStore(_configuration.getApplicationContext());

        // Clear sync times
        if (!this._configuration.isSameAppVersion()) {
            // Sync times are cleared only when the app version has changed, so services fetch
            // their data from scratch.
            this.clearSyncTimes();
        }
        // The delegate is set last, so reachability callbacks only arrive once all services and
        // the store exist.
        reachability.setDelegate(this);
    }

    /**
     * Returns false for a null message or a null account id instead of throwing.
     */
    public static boolean isOwnMessage(INMessage message) {
        if (message == null || message.AccountId == null) {
            return false;
        }
        return INCore.getInstance().getService().currentProfile.Id.equals( message.AccountId);
    }

    public final void addContactByEmail(String email, final INCompletionBlock completed) {
        INDispatch.getInstance().executeOn(1, () -> findAndAddContact(completed, email));
    }

    private void findAndAddContact (INCompletionBlock completed, final String email) {
        //  Получаем профили пользователя приложения
        INProfile profile = this.service.currentProfile;
        if (profile == null) {
            List<?> user = this.profileService.getObjectsWithFilter(null);
            // Without a cached profile, exactly one profile must come back. Zero or several
            // profiles complete with null.
            if (user == null || user.size() != 1) {
                INDispatch.getInstance().completeOnMainThread(null, completed);
                return;
            }
            profile = (INProfile) user.get(0);
        }

        //  Добавляем новый контакт если пользователя с таким email существует
        List<?> accounts = this.accountService.getObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            put("Email", email);
        }});
        if (accounts == null) {
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        // The email must match exactly one account. No match or a duplicate completes with null,
        // and no contact is created.
        if (accounts.size() != 1) {
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        final EmailAddress newContact = (EmailAddress) accounts.get(0);

        final INContact obj = new INContact();
        obj.AccountId = profile.Id;
        obj.ContactId = newContact.Id;
        obj.ApplicationId = this.service.currentApplication.Id;

        Object created = this.contactService.postObject(obj);

        INDispatch.getInstance().completeOnMainThread(created, completed);
    }

    public final void removeContact (INContact contact, final INCompletionBlock completed) {
        INDispatch.getInstance().executeOn(1, () -> deleteContact(contact, completed));
    }

    private void deleteContact (INContact contact, INCompletionBlock completed) {
        boolean success = this.contactService.deleteObject(contact);
        INDispatch.getInstance().completeOnMainThread(success, completed);
    }

    /**
     * Fetch contacts for current account.
     * @param currentApp current application
     * @param completed called when contacts retrieved.
     */
    public final void fetchContacts(INApplication currentApp, final INCompletionBlock completed, boolean... forceReload) {
        INDispatch.getInstance().executeOn(1, () -> loadContacts(currentApp, completed, forceReload));
    }

    private void loadContacts (INApplication currentApp, INCompletionBlock completed, boolean... forceReload) {
        //  Сначала загружаем список контактов текущего пользователя

        currentApp.Contacts = (ArrayList<INContact>) this.contactService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            put("ApplicationId", currentApp.Id);
        }}, true);

        if (currentApp.Contacts == null) {
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        //  Строим список id-шников-Id
        TreeSet accountIDs = new TreeSet();
        for (int i = 0, len = currentApp.Contacts.size(); i < len; i++) {
            INContact contact = currentApp.Contacts.get(i);
            accountIDs.add(contact.ContactId);
        }

        //  Загружаем профили контактов, если их нет или требуется обновление
        final boolean freshDataForced = (forceReload.length > 0) ? forceReload[0] : false;
        // Profiles are reloaded only when none are cached or a reload is forced. Otherwise cached
        // profiles that may not cover new contacts are reused.
        if (currentApp.Profiles == null || currentApp.Profiles.size() == 0 || freshDataForced) {
            currentApp.Profiles = (ArrayList) this.profilesService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                put("Id", accountIDs);
            }}, true);
        }

        // Without profiles, the contacts are still returned, just without profile objects
        // attached.
        if (currentApp.Profiles == null) {
            INDispatch.getInstance().completeOnMainThread(currentApp.Contacts, completed);
            return;
        }

        //  Подставляем по каждому контакту объект соответствующего профиля
        for (int i = 0, len = currentApp.Contacts.size(); i < len; i++) {
            INContact contact = currentApp.Contacts.get(i);
            // The current user's own entry uses the in-memory profile rather than the fetched
            // list.
            if (service.currentProfile.Id.equals(contact.ContactId)) {
                contact.Profiles = service.currentProfile;
            } else {
                for (int j = 0, len2 = currentApp.Profiles.size(); j < len2; j++) {
                    UserProfile contactProfile = currentApp.Profiles.get(j);
                    if (contactProfile.getId().equals(contact.ContactId)) {
                        contact.Profiles = contactProfile;
                        break;
                    }
                }
            }
        }

        INDispatch.getInstance().completeOnMainThread(currentApp.Contacts, completed);
    }


    /**
     * Fetch conversations for current account.
     * @param currentApp current application
     */
    public final void fetchConversations(INApplication currentApp, final INCompletionBlock completed) {
        INDispatch.getInstance().executeOn(1, () -> loadConversations(currentApp, completed));
    }

    private void loadConversations(INApplication currentApp, INCompletionBlock completed) {
        //  Получить список чатов пользователя по id
        List<INConversationMember> members = (ArrayList<INConversationMember>) this.conversationMemberService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            put("ApplicationId", currentApp.Id);
        }}, true);

        // A null result from any of these fetches completes with null on the main thread.
        if (members == null) {
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        //  Получить id-шники разговоров и участников
        TreeSet conversationIDs = new TreeSet();
        TreeSet memberIDs = new TreeSet();
        for (int i = 0, len = members.size(); i < len; i++) {
            INConversationMember member = members.get(i);
            conversationIDs.add(member.ConversationId);
            memberIDs.add(member.AccountId);
        }

        //  Загружаем профили
        List profiles = this.profilesService.fetchObjectsWithFilter(null, true);

        if (profiles == null) {
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        currentApp.Profiles = (ArrayList) profiles;

        //  Получить список бесед, в которых участвует пользователь
        List conversations = this.conversationService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            put("Id", conversationIDs);
        }}, true);

        if (conversations == null) {
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        currentApp.Conversations = (ArrayList) conversations;

        //  Поместить результат объект бесед приложения
        for (int i = 0, len = currentApp.Conversations.size(); i < len; i++) {
            INConversation conv = currentApp.Conversations.get(i);
            conv.ConversationMembers = new ArrayList<>();
            for (int j = 0, len2 = members.size(); j < len2; j++) {
                //  Разворачиваем профили участников
                INConversationMember member = members.get(j);
                // Each member starts with an empty profile so that an account with no matching
                // profile never leaves it null. Members are shared across conversations, so this
                // is redone on every pass.
                member.Profile = new INProfiles();
                for (int k = 0, len3 = currentApp.Profiles.size(); k < len3; k++) {
                    UserProfile profile = currentApp.Profiles.get(k);
                    if (profile.getId().equals(member.AccountId)) {
                        member.Profile = profile;
                        break;
                    }
                }

                if (service.currentProfile.Id.equals(member.AccountId)) {
                    member.Profile = service.currentProfile;

                }


                if (conv.Id.equals(member.ConversationId)) {
                    //  Заполняем членов беседы
                    conv.ConversationMembers.add(member);
                }
            }
            //  Если в беседе только текущий пользователь, она ставится первой в список чатов
            if ((conv.ConversationMembers.size() == 1) && (INCore.getInstance().getService().currentProfile.Id.equals(conv.ConversationMembers.get(0).AccountId))) {
                // Moving the conversation to the front while iterating by index shifts later
                // items. The element now at index i+1 was already visited and may be processed
                // again.
                currentApp.Conversations.remove(conv);
                currentApp.Conversations.add(0, conv);
            }
        }

        //  А теперь удаляем те чаты, в которых пользователь не числится
        for (int i = 0; i < currentApp.Conversations.size(); i++) {
            INConversation conversation = currentApp.Conversations.get(i);
            boolean hasCurrentUserInMembers = false;
            for (int j = 0; j < conversation.ConversationMembers.size(); j++) {
                // AccountId is unboxed here for the numeric compare, so a null AccountId on a
                // member throws.
                if ((service.currentProfile.Id.longValue() == conversation.ConversationMembers.get(j).AccountId)) {
                    hasCurrentUserInMembers = true;
                    break;
                }
            }
            if (!hasCurrentUserInMembers) {
                currentApp.Conversations.remove(conversation);
                i--;
            }
        }

        INDispatch.getInstance().completeOnMainThread(currentApp.Conversations, completed);
    }

    /**
     * Creates new conversation with specified name and including the contacts given.
     * @param name a name of the new conversation
     * @param members a list of members to include into conversation
     */
    public final void createConversation(String name, ArrayList<INContact> members, INApplication application, final INCompletionBlock completed) {
        INDispatch.getInstance().executeOn(1, () -> createConversationInternal(name, completed, members, application));
    }

    private void createConversationInternal(String name, INCompletionBlock completed, ArrayList<INContact> members, INApplication application) {
        //  Создать диалог
        final INConversation conversationObj = new INConversation();
        conversationObj.Title = name;
        conversationObj.ApplicationId = this.service.currentApplication.Id;

        INConversation conversation = (INConversation) this.conversationService.postObject(conversationObj);

        // Conversation creation failure completes on the main thread, like the later failures.
        if (conversation == null) {
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        //  Добавить автора
        final INConversationMember author = new INConversationMember();
        author.AccountId = this.service.currentProfile.Id;
        author.ConversationId = conversation.Id;
        author.ApplicationId = this.service.currentApplication.Id;
        // The author is added as admin and other members as non-admin. The author post result is
        // not checked.
        author.IsAdmin = 1;
        this.conversationMemberService.postObject(author);

        //  Добавить в диалог список контактов
        for (int i = 0, len = members.size(); i < len; i++) {
            INConversationMember member = addMemberToConversation(conversation, members.get(i));
            // Members are posted one at a time, and the first failure stops here. Members added
            // before it stay on the server.
            if (member == null) {
                INDispatch.getInstance().completeOnMainThread(null, completed);
                return;
            }
        }

        //  Загрузить по новой объекты беседы текущего приложения
        this.fetchConversations(application, result -> completeWithConversation(conversation, completed, result));
    }

    private static void completeWithConversation (final INConversation conversation, final INCompletionBlock completed, Object conversations) {
        ArrayList<INConversation> list = (ArrayList<INConversation>) conversations;
        INConversation c = null;
        for (int k = 0, len = list == null ? 0 : list.size(); k < len; k++) {
            if (conversation.Id.equals(list.get(k).Id)) {
                c = list.get(k);
                break;
            }
        }
        INDispatch.getInstance().completeOnCurrentThread(c, completed);
    }

    private INConversationMember addMemberToConversation (INConversation conversation, INContact member) {
        INConversationMember obj = new INConversationMember();
        obj.AccountId = member.ContactId;
        obj.ConversationId = conversation.Id;
        obj.ApplicationId = this.service.currentApplication.Id;
        obj.IsAdmin = 0;
        return (INConversationMember) this.conversationMemberService.postObject(obj);
    }

    /**
     * Add a new members to the conversation given.
     * @param members a list of members to include into conversation
     * @param conversation the conversation to add members to
     */
    public final void addMembers (final ArrayList<INContact> members, final INConversation conversation, final INCompletionBlock completed) {
        // An empty member list or a null conversation completes at once with null, without
        // touching the server.
        if (members.size() == 0 || conversation == null) {
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        INDispatch.getInstance().executeOn(1, () -> buildMembersWithProfiles(members, conversation, completed));
    }

    private void buildMembersWithProfiles (final ArrayList<INContact> members, INConversation conversation, final INCompletionBlock completed) {
        //  Добавить в диалог список контактов
        ArrayList<INConversationMember> newMembers = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            INContact owner = members.get(i);
            final INConversationMember member = addMemberToConversation(conversation, owner);

            // A failed post returns null, which completes with null.
            if (member == null) {
                INDispatch.getInstance().completeOnMainThread(null, completed);
                return;
            }
            if (member.AccountId == this.service.currentProfile.Id.longValue()) {
                member.Profile = this.service.currentProfile;
            } else {
                for (int k = 0; k < this.service.currentApplication.Profiles.size(); k++) {
                    UserProfile profile = this.service.currentApplication.Profiles.get(k);
                    // There is no break, so if several profiles have the same id, the last match
                    // wins.
                    if (member.AccountId == profile.getId().longValue()) {
                        member.Profile = profile;
                    }
                }
            }
            newMembers.add(member);
        }
        INDispatch.getInstance().completeOnMainThread(newMembers, completed);
    }

    /**
     * Remove member from its conversation.
     * @param member a member to remove from the conversation
     */
    public final void removeMember (INConversationMember member) {
        INDispatch.getInstance().executeOn(1, () -> deleteMember(member, null));
    }

    private void deleteMember (final INConversationMember member, @Nullable INCompletionBlock completed) {
        boolean success = this.conversationMemberService.deleteObject(member);

        INDispatch.getInstance().completeOnMainThread(success, completed);
    }

    /**
     * Deletes the conversation given.
     * @param conversation the conversation to delete
     */
    public final void deleteConversation (final INConversation conversation) {
        INDispatch.getInstance().executeOn(1, () -> deleteConversationInternal(conversation, null));
    }

    private void deleteConversationInternal (final INConversation conversation, @Nullable INCompletionBlock completed) {
        boolean success = this.conversationService.deleteObject(conversation);

        INDispatch.getInstance().completeOnMainThread(success, completed);
    }

    /**
     * Finds a conversation by given id.
     * @param conversationId a id of the conversation
     * @return a conversation object
     */
    public final INConversation findConversationById (long conversationId) {
        ArrayList<INConversation> conversations = this.service.currentApplication.Conversations;
        if (conversations == null) {
            return null;
        }
        for (int i = 0, len = conversations.size(); i < len; i++) {
            INConversation conv = conversations.get(i);
            // The long id is boxed to a Long for equals. This only matches if conv.Id is also a
            // Long.
            if (conv.Id.equals(conversationId)) {
                return conv;
            }
        }
        return null;
    }

    /**
     * Loads all messages what belongs to conversation given.
     * @param conversation a chat to load messages for
     */
    public final void fetchMessages (final INConversation conversation, final INCompletionBlock completed) {
        INDispatch.getInstance().executeOn(1, () -> loadMessages(conversation, completed));
    }

    private void loadMessages (final INConversation conversation, INCompletionBlock completed) {
        conversation.Messages = (ArrayList<INMessage>) this.messageService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>(){{
            put("ConversationId", conversation.Id);
        }}, true);
        if (conversation.Messages == null) {
            conversation.Messages = new ArrayList<>();
        }
        // The result of isOwnMessage is discarded. A null fetch result is treated as an empty list.
        for (int i = 0; i < conversation.Messages.size(); i++) {
            INMessage message = conversation.Messages.get(i);
            isOwnMessage(message);
        }

        // Синхронизация списка сообщений со списком временных сообщений
        TemporaryMessageStore tempStore = this.messageStore;

        // Local queues are merged over a copy of the server list. Unsent messages are added,
        // pending edits change the text, and pending deletes hide messages.
        CopyOnWriteArrayList<INMessage> temp = new CopyOnWriteArrayList<>(conversation.Messages);

        for (int i = 0; i < tempStore.sendQueue.size(); i++) {
            INMessage m = tempStore.sendQueue.get(i);
            if (m.ConversationId.equals(conversation.Id) && TemporaryMessageStore.findMessage(m, temp) == null) {
                temp.add(m);
            }
        }
        for (int i = 0; i < tempStore.editQueue.size(); i++) {
            INMessage m = tempStore.editQueue.get(i);
            if (m.ConversationId.equals(conversation.Id)) {
                // The extra argument true is passed only for edits, changing how findMessage
                // matches.
                INMessage tempMessage = TemporaryMessageStore.findMessage(m, temp, true);
                if (tempMessage != null)
                    tempMessage.Message = m.Message;
            }
        }
        for (int i = 0; i < tempStore.deleteQueue.size(); i++) {

            INMessage m = tempStore.deleteQueue.get(i);
            if (m.ConversationId.equals(conversation.Id)) {
                INMessage tempMessage = TemporaryMessageStore.findMessage(m, temp);
                if (tempMessage != null)
                    temp.remove(tempMessage);
            }
        }
        conversation.Messages = new ArrayList<>(temp);
        INDispatch.getInstance().completeOnMainThread(conversation.Messages, completed);
    }

    /**
     * Sends all messages in collection to messages to api endpoint with account id, conversation id, recepient, message body.
     * @param messages a messages to send to conversation
     * @param conversation a conversation what belongs to messages
     */
    public final void sendMessages2 (ArrayList<INMessage> messages, final INConversation conversation, final INCompletionBlock progressCompleted, final INCompletionBlock completed, final INCompletionBlock sendCompletion) {
        INDispatch.getInstance().executeOn(1, () -> sendMessagesInternal(messages, progressCompleted, conversation, sendCompletion, completed));
    }

    private void sendMessagesInternal (ArrayList<INMessage> messages, final INCompletionBlock progressCompleted, final INConversation conversation, final INCompletionBlock sendCompletion, INCompletionBlock completed) {
        List sentMessages = this.messageService.postObjects(messages, response -> reportSendProgress(progressCompleted, response));

        // A null result and any response without an id both count as failure. The queues are kept
        // so sending can be retried.
        boolean messagesSent = sentMessages != null;
        if (sentMessages != null) {
            for (int i = 0; i < sentMessages.size(); i++) {
                INMessage messageResponse = (INMessage) sentMessages.get(i);
                if (messageResponse == null || messageResponse.Id == null) {
                    messagesSent = false;
                    Log.i("TEMP", "Сообщение \"" + messages.get(i).Message + "\" не удалось отправить");
                } else {
                    // Status 4 is set on queued messages before sending. A response still at
                    // status 4 is then moved to status 1.
                    if (messageResponse.Status == 4) {
                        Log.i("Status", "Смена статуса через sendMessages()");
                        changeMessageStatus(messageResponse, 1);
                    }
                }
            }
        }

        if (!messagesSent) {
            INDispatch.getInstance().completeOnMainThread(null, completed);
            Log.i("TEMP", "Сообщения в колличестве \"" + messages.size() + "\" шт. не удалось отправить успешно");
        } else {
            // On full success the messages of this batch are removed from the send queue and its
            // stored copy.
            for (int i = 0; i < messages.size(); i++) {
                this.messageStore.removeFromSendQueue(messages.get(i));
            }
            fetchMessages(conversation, sendCompletion);
            INDispatch.getInstance().completeOnMainThread(sentMessages, completed);
            Log.i("TEMP", "Сообщения в колличестве \"" + messages.size() + "\" шт. успешно отправленны");
        }

    }

    private static void reportSendProgress (final INCompletionBlock completed, Object response) {
        Log.i("TEMP", "Прогресс отправки \"" + response + "%\"");
        INDispatch.getInstance().completeOnCurrentThread(response, completed);
    }

    /**
     * Sends a message to messages to api endpoint with account id, conversation id, recepient, message body.
     * @param message a message to send to conversation
     * @param conversation a conversation what belongs to message
     */
    public final void sendMessage2 (INMessage message, final INConversation conversation, final INCompletionBlock completed, final INCompletionBlock sendCompletion) {

        // Add the message to the list of pending messages

        message.Status = 4;
        messageStore.addToSendQueue(message);

        if (!reachability.IsInternetReachable) {
            // No internet connection: don't try to send the message
            Log.i("TEMP", "Сообщение \"" + message.Message + "\" не удалось отправить. Нету соединения с интернетом.");
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        // The callbacks are passed crosswise: postMessage's completion receives sendCompletion and
        // its sendCompletion receives completed.
        INDispatch.getInstance().executeOn(1, () -> postMessage(message, conversation, sendCompletion, completed));
    }

    private void postMessage (INMessage message, final INConversation conversation, final INCompletionBlock completion, INCompletionBlock sendCompletion) {
        INMessage responseMessage = (INMessage) this.messageService.postObject(message);
        if (responseMessage != null && responseMessage.Status == 4) {
            Log.i("Status", "Смена статуса через sendMessage()");
            changeMessageStatus(responseMessage, 1);
        }

        if (responseMessage == null || responseMessage.Id == null || responseMessage.Message == null) {
            // An error ocurred: don't delete the message
            Log.i("TEMP", "Сообщение \"" + message.Message + "\" не удалось отправить");
            INDispatch.getInstance().completeOnMainThread(null, sendCompletion);
            return;
        }

        Log.i("TEMP", "Сообщение \"" + message.Message + "\" отправлено");
        Log.i("TEMP", "responseMessage.Message \"" + responseMessage.Message + "\"");

        // Sending succeeded: delete message from pending list

        this.messageStore.removeFromSendQueue(message);
        fetchMessages(conversation, completion);
        INDispatch.getInstance().completeOnMainThread(responseMessage, sendCompletion);
    }

    /**
     * Puts an edited message to messages to api endpoint with account id, conversation id, recipient, message body.
     * @param message an edited message to put to pending to be edited
     * @param conversation a conversation what belongs to message
     */
    public final void editMessage (INMessage message, final INConversation conversation, final INCompletionBlock completed, final INCompletionBlock sendCompletion) {

        // Without an id, the message was never stored on the server. It is queued again for
        // sending with its new text and taken off the delete queue.
        if (message.Id == null) {

            // The message was sent with errors: add the modified message to the sending queue

            messageStore.removeFromSendQueue(message);
            messageStore.addToSendQueue(message);
            messageStore.removeFromDeleteQueue(message);

            INDispatch.getInstance().completeOnMainThread(true, completed);
            return;
        }

        message.Status = 4;

        // An earlier queued edit of the same message is replaced, so repeated edits are not
        // duplicated and the latest text is kept.
        INMessage queuedEdit = TemporaryMessageStore.findMessage(message, messageStore.editQueue, true);
        if (queuedEdit != null) {
            this.messageStore.editQueue.remove(queuedEdit);
        }
        this.messageStore.editQueue.add(message);
        this.messageStore.saveValue("messagesToEdit", this.messageStore.gson.toJson(this.messageStore.editQueue, CopyOnWriteArrayList.class));
        Log.i("TEMP", "Сообщение для редактирования \"" + message.Message + "\" сохранненно во временное хранилище");

        if (!reachability.IsInternetReachable) {
            // No internet connection: don't try to send the message
            Log.i("TEMP", "Сообщение \"" + message.Message + "\" не удалось отредактировать. Нету соединения с интернетом.");
            INDispatch.getInstance().completeOnMainThread(null, completed);
            return;
        }

        INDispatch.getInstance().executeOn(1, () -> putEditedMessage(message, conversation, sendCompletion, completed));
    }
    private void putEditedMessage (INMessage message, final INConversation conversation, final INCompletionBlock completion, INCompletionBlock sendCompletion) {
        INMessage responseMessage = (INMessage) this.messageService.putObject(message);
        if (responseMessage == null || responseMessage.Id == null || responseMessage.Message == null) {
            // An error ocurred: don't delete the message
            Log.i("TEMP", "Сообщение \"" + message.Message + "\" не удалось отредактировать");
            INDispatch.getInstance().completeOnMainThread(null, sendCompletion);
            return;
        }

        Log.i("TEMP", "Сообщение \"" + message.Message + "\" отредактированно");

        // Sending succeeded: delete message from pending list

        this.messageStore.removeFromEditQueue(message);
        fetchMessages(conversation, completion);
        INDispatch.getInstance().completeOnMainThread(responseMessage, sendCompletion);
    }

    /**
     * Deletes a message from messages at api endpoint with account id, conversation id, recipient, message body.
     * @param message a message to delete from conversation
     * @param conversation a conversation what belongs to message
     * @param completed обратный вызов для работы с основным потоком
     */
    public final void deleteMessage (INMessage message, final INConversation conversation, final INCompletionBlock completed, final INCompletionBlock sendCompletion) {
        // An unsent message is simply dropped from the local queues. There is nothing on the
        // server to delete.
        if (message.Id == null) {

            // The message was sent with errors: remove the modified message from the sending and editing queues

            messageStore.removeFromSendQueue(message);
            messageStore.removeFromEditQueue(message);

            INDispatch.getInstance().completeOnMainThread(true, completed);
            return;
        }

        message.Status = 4;

        if (TemporaryMessageStore.findMessage(message, messageStore.deleteQueue) == null) {
            this.messageStore.deleteQueue.add(message);
            this.messageStore.saveValue("messagesToDelete", this.messageStore.gson.toJson(this.messageStore.deleteQueue, CopyOnWriteArrayList.class));
            Log.i("TEMP", "Сообщение для удаления \"" + message.Message + "\" сохранненно во временное хранилище");
        }

        if (!reachability.IsInternetReachable) {
            // No internet connection: don't try to send the message
            Log.i("TEMP", "Сообщение \"" + message.Message + "\" не удалось удалить. Нету соединения с интернетом.");
            // Offline deletion completes with false, while offline send and edit complete with
            // null. The message still stays queued.
            INDispatch.getInstance().completeOnMainThread(false, completed);
            return;
        }

        INDispatch.getInstance().executeOn(1, () -> postMessageDeletion(message, conversation, sendCompletion, completed));
    }

    private void postMessageDeletion (INMessage message, final INConversation conversation, final INCompletionBlock completion, INCompletionBlock sendCompletion) {
        boolean success = this.messageService.deleteObject(message);

        if (!success) {
            // An error ocurred: don't delete the message
            Log.i("TEMP", "Сообщение \"" + message.Message + "\" не удалось удалить");
            INDispatch.getInstance().completeOnMainThread(false, sendCompletion);
            return;
        }

        Log.i("TEMP", "Сообщение \"" + message.Message + "\" удаленно");

        // Sending succeeded: delete message from pending list
        this.messageStore.removeFromDeleteQueue(message);
        fetchMessages(conversation, completion);
        INDispatch.getInstance().completeOnMainThread(true, sendCompletion);
    }

    /**
     * Changes a status of message to the status given.
     * @param message a message to change status
     * @param status new message status
     */
    public final void changeMessageStatus (INMessage message, final int status) {
        INDispatch.getInstance().executeOn(1, () -> updateMessageStatus(message, status, null));
    }

    private void updateMessageStatus (INMessage message, int status, INCompletionBlock completed) {
        Log.i("Status", "Старт смены статуса сообщения \"" + message.Message + "\": старый статус = " + message.Status + "; новый статус = " + status);
        // The status is changed on a copy so the caller's message keeps its old status until the
        // server confirms the change.
        INMessage m = new INMessage(message.Id, message.AccountId, message.ConversationId, message.RecipientId, message.Message, message.Status, message.ApplicationId, message.CreatedAt, message.UpdatedAt, message.Deleted, message.Edited);
        m.Status = status;
        m = (INMessage) this.messageService.putObject(m);

        if (m == null || m.Id == null) {
            Log.i("Status", "Ответное сообщение - null");
            INDispatch.getInstance().completeOnMainThread(null, completed);
        } else {
            Log.i("Status", "Получено ответное сообщение со статусом = " + m.Status);
            // The caller's message is updated only with the status returned by the server.
            message.Status = m.Status;
            INDispatch.getInstance().completeOnMainThread(m, completed);
        }
    }

    /**
     * Sends a session description to signaling server for peer to receive.
     * @param contact an sdp recepient
     * @param description a session description for peer connection
     */
    public final void sendSessionDescription (INContact contact, SessionDescription description, final INCompletionBlock completed) {
        INDispatch.getInstance().executeOn(1, () -> postSessionDescription(contact, description, completed));
    }

    private void postSessionDescription (INContact contact, SessionDescription description, INCompletionBlock completed) {
        INSessionDescription obj = new INSessionDescription();
        obj.AccountId = this.service.currentProfile.Id;
        obj.RecipientId = contact.ContactId;
        obj.ApplicationId = this.service.currentApplication.Id;
        obj.Type = description.type.canonicalForm();
        // The SDP text is Base64-encoded for transport. onMessage decodes incoming descriptions
        // the same way.
        obj.Description = INUtils.convertToBase64(description.description);
        obj = (INSessionDescription) this.sessionDescriptionService.postObject(obj);
        INDispatch.getInstance().completeOnMainThread(obj, completed);
    }

    /**
     * Sends ice candidate to signaling server for peer to receive.
     * @param contact an ice recepient
     * @param candidate an exchanged ice candidate for peer connection
     */
    public final void sendIceCandidate (INContact contact, IceCandidate candidate, final INCompletionBlock completed) {
        INDispatch.getInstance().executeOn(1, () -> postIceCandidate(contact, candidate, completed));
    }

    private void postIceCandidate (INContact contact, IceCandidate candidate, INCompletionBlock completed) {
        INIceCandidate obj = new INIceCandidate();
        obj.AccountId = this.service.currentProfile.Id;
        obj.RecipientId = contact.ContactId;
        obj.ApplicationId = this.service.currentApplication.Id;
        obj.SDPMID = candidate.sdpMid;
        obj.SDPMLineIndex = candidate.sdpMLineIndex;
        obj.SDP = candidate.sdp;
        obj.ServerURL = candidate.serverUrl;
        obj = (INIceCandidate) this.iceCandidateService.postObject(obj);
        INDispatch.getInstance().completeOnMainThread(obj, completed);
    }



    /**
     * Gets a web socket url to connect to Messenger
     * @return a web socket url for Messenger sdk client.
     */
    private String getWebSocketUrl() {
        if (service.currentProfile == null)
            return null;

        // Any failure while reading or decrypting the token returns null. The caller treats null
        // as a connection error.
        try {
            // Get a base url to build before constant part
            String url = _configuration.getWebSocketUrl();
            // Get UUID to connect to web socket url
            String uuid = service.currentProfile.UUID;
            // Get token for web socket url
            String token = BearerTokenUtils.decryptToken(authService._configuration.getApplicationContext(), authService.preferences.getString("access_token", "")).replace("Bearer ", "");
            // Build the full WebSocket url string
            url = url + "/" + uuid + "/" + token + "/";
            return url;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Gson for mapping incoming web socket response to the model of RemoteCall
     */
    private Gson gson;

    /**
     * A flag about web socket is opened
     */
    private boolean socketOpen = false;

    /**
     * A counter to check connection state only on reachability events
     */
    private int reachabilityEvents = 0;

    public boolean internetAvailable = false;

    public INService service;

    private boolean connecting = false;

    private int reconnectAttempts = 0;

    public final void connectWebSocket() {
        // Try to connect to Messenger WebSocket server only once
        if (connecting) {
            Log.d("WebSocket", "Already started connection to Messenger WebSocket");
            return;
        }
        if (!socketOpen) {
            // Generate a web socket url to connect.
            webSocketUrl = this.getWebSocketUrl();

            // No web socket url could be built
            if (webSocketUrl == null) {
                Log.d("WebSocket", "Messenger WebSocket url = null");
                INDispatch.getInstance().executeOn(0, this::notifyConnectionError);
                return;
            }

            // Set only after the url check, so a failed url build leaves connecting false and a
            // later call can try again.
            connecting = true;

            Request request = new Request.Builder().url(webSocketUrl).build();
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(0, TimeUnit.SECONDS)
                    .build();
            webSocket = httpClient.newWebSocket(request, new WebSocketListener() {

                @Override
                public final void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    reconnectAttempts = 0;
                    socketOpen = true;
                    connecting = false;
                    INDispatch.getInstance().executeOn(0, this::notifyOpened);
                }

                private void notifyOpened () {
                    if (listener != null) listener.onCallAccepted();
                }

                @Override
                public final void onMessage(final WebSocket webSocket, String text) {
                    super.onMessage(webSocket, text);
                    try {
                        RemoteCall call = gson.fromJson(text, RemoteCall.class);
                        // Only events with app label "inchannels" are handled. Message events are
                        // passed on for every method, while ice candidates and session
                        // descriptions only for "create". Anything else is ignored.
                        if (call.appLabel.equals("inchannels") && call.modelName.equals("message")) {

                            // The payload is serialized back to JSON and parsed again to turn the
                            // generic payload into a typed model with the same Gson settings.
                            String messageString = gson.toJson(call.payload);

                            INMessage message = gson.fromJson(messageString, INMessage.class);

                            INDispatch.getInstance().executeOn(0, () -> dispatchMessageEvent(call, message));

                        } else if (call.appLabel.equals("inchannels") && call.modelName.equals("icecandidate") && call.Method.equals("create")) {

                            String iceCandidateString = gson.toJson(call.payload, LinkedHashMap.class);

                            final INIceCandidate iceCandidate = gson.fromJson(iceCandidateString, INIceCandidate.class);

                            INDispatch.getInstance().executeOn(0, () -> notifyIceCandidate(iceCandidate));

                        } else if (call.appLabel.equals("inchannels") && call.modelName.equals("sessiondescription") && call.Method.equals("create")) {

                            String sessionDescriptionString = gson.toJson(call.payload, LinkedHashMap.class);

                            final INSessionDescription sessionDescription = gson.fromJson(sessionDescriptionString, INSessionDescription.class);

                            // Session descriptions are sent Base64-encoded by
                            // postSessionDescription, so they are decoded here before reaching the
                            // listener.
                            sessionDescription.Description = INUtils.convertFromBase64(sessionDescription.Description);

                            INDispatch.getInstance().executeOn(0, () -> notifySessionDescription(sessionDescription));
                        }
                    } catch (Exception e) {
                        // Any parse error or missing field makes the frame get dropped without
                        // notifying anyone.
                        e.getMessage();
                    }
                }

                private void dispatchMessageEvent (RemoteCall call, INMessage message) {
                    if (listener != null) {
                        if (call.Method.equals("create")) {

                            // Новое сообщение: это мы или узнали от сервера?

                            if (!message.AccountId.equals(service.currentProfile.Id)) {
                                listener.onMessageReceived(message);
                            }

                        } else if (call.Method.equals("destroy")) {

                            if (!message.AccountId.equals(service.currentProfile.Id)) {
                                listener.onMessageDeleted(message);
                            }
                        } else if (call.Method.equals("update")) {
                            listener.onMessageSent(message);
                        }
                    }
                }

                private void notifyIceCandidate (INIceCandidate iceCandidate) {
                    if (listener != null)
                        listener.onIceCandidateReceived(iceCandidate);
                }

                private void notifySessionDescription (INSessionDescription sessionDescription) {
                    if (listener != null) {
                        // An offer is reported as received and an answer as sent. Other
                        // description types are ignored.
                        if (sessionDescription.Type.equals(SessionDescription.Type.OFFER.canonicalForm())) {
                            listener.onSessionDescriptionReceived(sessionDescription);
                        } else if (sessionDescription.Type.equals(SessionDescription.Type.ANSWER.canonicalForm())) {
                            listener.onSessionDescriptionSent(sessionDescription);
                        }
                    }
                }

                @Override
                public final void onMessage(WebSocket webSocket, ByteString bytes) {
                    super.onMessage(webSocket, bytes);
                }

                @Override
                public final void onClosing(WebSocket webSocket, int code, String reason) {
                    super.onClosing(webSocket, code, reason);
                }

                @Override
                public final void onClosed(WebSocket webSocket, int code, String reason) {
                    super.onClosed(webSocket, code, reason);
                    // A socket closed by disconnectWebSocket is no longer the current one, and its
                    // close leaves the flags and the socket that replaced it alone.
                    if (webSocket != MessengerClient.this.webSocket) {
                        return;
                    }
                    socketOpen = false;
                    connecting = false;
                    // After a server close, the client retries through the onFailure path. This
                    // happens only while a listener is set.
                    disconnectWebSocket();
                    if (listener != null) {
                        INDispatch.getInstance().executeOn(0, this::notifyClosed);
                        // The retry path waits before reconnecting and counts attempts.
                        onFailure(webSocket, new Exception(reason), null);
                    }
                }

                // Runs later on the dispatch queue with no null check, so it relies on the
                // listener still being set.
                private void notifyClosed () {
                    listener.onCallEnded();
                }

                @Override
                public final void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                    super.onFailure(webSocket, t, response);
                    // The counter is reset to zero only by a successful open or by giving up after
                    // 20 attempts. Failures while offline still increment it.
                    reconnectAttempts ++;
                    socketOpen = false;
                    connecting = false;
                    // Closing and dropping the old socket and client before reconnecting lets
                    // connectWebSocket build a new client rather than reuse a shut-down
                    // dispatcher.
                    disconnectWebSocket();
                    if (reachability.IsInternetReachable) {
                        // Retries only while the network is reachable, and at most 20 times in a
                        // row. After that the listener is told the client is offline and the
                        // counter restarts at zero, so a later failure starts a fresh cycle of 20.
                        if (reconnectAttempts <= 20) {
                            try {
                                Log.d("WebSocket", "Start pausing thread on 5 second");
                                // Blocks the thread running this callback for 5 seconds before
                                // each retry, so 20 attempts take at least 100 seconds before the
                                // offline status is reported.
                                Thread.sleep(5000);
                            } catch (Exception ex) {
                                Log.d("WebSocket", "Error pausing thread");
                            } finally {
                                if (listener != null) {
                                    INDispatch.getInstance().executeOn(0, this::notifyReconnecting);
                                    connectWebSocket();
                                }
                            }
                        } else {
                            INDispatch.getInstance().executeOn(0, this::notifyOffline);
                            reconnectAttempts = 0;
                        }
                    } else {
                        Log.d("WebSocket", "No internet connection");
                    }
                }

                private void notifyReconnecting () {
                    listener.onStatusChanged(0);
                    // Calls onCallStarted on every fifth reconnect attempt (5, 10, 15, 20), but
                    // onStatusChanged(0) on every one.
                    if (reconnectAttempts % 5 == 0) {
                        listener.onCallStarted();
                    }
                }

                private void notifyOffline () {
                    if (listener != null)
                        listener.onStatusChanged(-1);
                }
            });
        }
        else Log.d("WebSocket", "Already connected to Messenger WebSocket");
    }

    private void notifyConnectionError () {
        if (listener != null) {
            listener.onStatusChanged(-1);
        }
    }

    /**
     * Disconnects messenger web socket if connection was established earlier
     */
    public final void disconnectWebSocket() {

        // Disconnect Web Socket if it's open
        if (webSocket != null) {
            // Code 1000 is the normal-closure status defined by the WebSocket protocol.
            webSocket.close(1000, null);
            // Clear variable to forget old stored value
            webSocket = null;
            // The closed socket's callbacks no longer touch the flags, so they are cleared here and
            // the next connectWebSocket opens a new socket
            socketOpen = false;
            connecting = false;
            Log.d("WebSocket", "Disconnected from Messenger WebSocket");
        }
        else Log.d("WebSocket", "Already disconnected from Messenger WebSocket");
        if (httpClient != null) {
            // Shutting down the executor ends the client's idle threads. Because of this the
            // client cannot be reused, so it is set to null and rebuilt on the next connect.
            httpClient.dispatcher().executorService().shutdown();
            httpClient = null;
        }
    }

    /**
     * Cancels all active http requests on services
     */
    public final void cancelAllRequests() {
        // К каждому сервису отсылаем запрос на отмену
        this.conversationService.cancelAllRequests();
        this.conversationMemberService.cancelAllRequests();
        this.messageService.cancelAllRequests();
        this.contactService.cancelAllRequests();
        this.accountService.cancelAllRequests();
        this.profilesService.cancelAllRequests();
        this.sessionDescriptionService.cancelAllRequests();
        this.iceCandidateService.cancelAllRequests();
    }

    /**
     * Clear sync times on all services
     * (used when appSdk application version is changed)
     */
    public final void clearSyncTimes() {
        this.conversationService.deleteTime();
        this.conversationMemberService.deleteTime();
        this.messageService.deleteTime();
        this.contactService.deleteTime();
        this.accountService.deleteTime();
        this.profilesService.deleteTime();
        this.sessionDescriptionService.deleteTime();
        this.iceCandidateService.deleteTime();
    }


    // --[    REACHABILITY DELEGATES    ]-----------------------------------------------------------

    public INObjectService messageService;

    public INObjectService accountService;

    public INObjectService contactService;

    public INObjectService profilesService;

    public INObjectService conversationService;

    public INObjectService conversationMemberService;

    public INObjectService sessionDescriptionService;

    public INObjectService iceCandidateService;

    public TemporaryMessageStore messageStore;

    @Override
    public final void onReachabilityUpdated(INReachability reachability, boolean hasInternet) {
        // The counter grows on every update, whether online or offline, and is used only for the
        // every-third-event check below.
        reachabilityEvents++;
        if(hasInternet)
        {
            // The pending queues are flushed and the socket reconnected only on a change from
            // offline to online, not on repeated online events.
            if(!internetAvailable) {
                Log.i("WebSocket", "Internet connected");
                internetAvailable = true;

                TemporaryMessageStore tempStore = this.messageStore;

                // Если интернет есть - отсылаем сообщения на сервер
                if (tempStore.sendQueue != null && tempStore.sendQueue.size() > 0) {
                    Log.i("TEMP", "Есть \"" + tempStore.sendQueue.size() + "\" сообщения(й) для отправки. Отправка...");
                    tempStore.sendPendingMessages();
                } else {
                    Log.i("TEMP", "Нету сообщений для отправки");
                }
                if (tempStore.editQueue != null && tempStore.editQueue.size() > 0) {
                    Log.i("TEMP", "Сообщение для редактирования \"" + tempStore.editQueue.get(0).Message + "\"");
                    // Only the first queued edit and the first queued delete are sent here. The
                    // rest stay queued.
                    tempStore.sendEdit(tempStore.editQueue.get(0));
                } else {
                    Log.i("TEMP", "Нету сообщений для редактирования");
                }
                if (tempStore.deleteQueue != null && tempStore.deleteQueue.size() > 0) {
                    Log.i("TEMP", "Сообщение для удаления \"" + tempStore.deleteQueue.get(0).Message + "\"");
                    tempStore.sendDelete(tempStore.deleteQueue.get(0));
                } else {
                    Log.i("TEMP", "Нету сообщений для удаления");
                }


                // Reconnecting happens only while a listener is set, and one is set by default.
                if (this.listener != null) {
                    connectWebSocket();
                }
            }

            //  Проверяем соединение
            if (this.listener != null) {
                // Checks the socket only on every third reachability event. send returns false
                // once the socket is closing or closed.
                if (reachabilityEvents % 3 == 0 && webSocket != null) {
                    if (webSocket.send("check connection")) {
                        Log.i("WebSocket", "Web Socket correct");
                    } else {
                        Log.i("WebSocket", "Web Socket incorrect");
                    }
                }
            }
        }
        else {
            if (internetAvailable)
                Log.i("TEMP", "Потеря связи с интернетом");

            internetAvailable = false;
        }
    }

    public final void notifyListenerReady () {
        if (listener != null) {
            listener.onReady();
        }
    }
    // --[    REACHABILITY DELEGATES    ]-----------------------------------------------------------
}
