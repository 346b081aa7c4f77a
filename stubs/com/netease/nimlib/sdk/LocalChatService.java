/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.o.a_2;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the NetEase IM SDK (not served): the in-process chat service that takes
 * the place of NetEase's cloud. It keeps the current account of this client, the rooms with their
 * members and sent messages, and the observers of each account. A sent message reaches the
 * observers of the other members of its room in the form it would have after crossing the network.
 */
class LocalChatService implements AuthService, ChatRoomService, ChatRoomServiceObserver,
        MsgService {

    /** The status told to an account's online-status observers when it enters a room. */
    private static final String STATUS_ENTERED = "ENTERED";

    /** A room: its members in order of entry and the messages sent to it, oldest first. */
    private static class Room {
        final Set<String> members = new LinkedHashSet<>();
        final List<a_2> history = new ArrayList<>();
    }

    private final Map<String, Room> mRooms = new HashMap<>();
    private final Map<String, List<Observer<ChatRoomStatusChangeData>>> mStatusObservers =
            new HashMap<>();
    private final Map<String, List<Observer<List<ChatRoomMessage>>>> mReceiveObservers =
            new HashMap<>();
    private final Map<String, List<Observer<ChatRoomMessage>>> mMsgStatusObservers =
            new HashMap<>();
    private String mAccount;
    private MsgAttachmentParser mParser;

    // AuthService

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        mAccount = info.getAccount();
        return ResultFuture.success(info);
    }

    @Override
    public synchronized void logout() {
        if (mAccount != null) {
            for (Map.Entry<String, Room> entry : mRooms.entrySet()) {
                leave(entry.getKey(), entry.getValue(), mAccount);
            }
        }
        mAccount = null;
    }

    // MsgService

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        mParser = parser;
    }

    // ChatRoomService

    @Override
    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoom(
            EnterChatRoomData data) {
        if (mAccount == null) {
            return ResultFuture.failed(NIMClient.CODE_EXCEPTION);
        }
        String roomId = data.getRoomId();
        Room room = mRooms.get(roomId);
        if (room == null) {
            room = new Room();
            mRooms.put(roomId, room);
        }
        boolean joined = room.members.add(mAccount);
        postEvent(mStatusObservers, mAccount, new ChatRoomStatusChangeData(roomId, STATUS_ENTERED));
        if (joined) {
            deliver(notification(roomId, mAccount, NotificationType.ChatRoomMemberIn),
                    othersOf(room, mAccount));
        }
        return ResultFuture.success(new EnterChatRoomResultData());
    }

    @Override
    public synchronized void exitChatRoom(String roomId) {
        Room room = mRooms.get(roomId);
        if (room != null && mAccount != null) {
            leave(roomId, room, mAccount);
        }
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message,
            boolean resend) {
        // Every ChatRoomMessage is made by the builder or the app as an a_2.
        a_2 sent = (a_2) message;
        if (mAccount == null) {
            sent.setStatus(MsgStatusEnum.fail);
            return ResultFuture.failed(NIMClient.CODE_EXCEPTION);
        }
        sent.setFromAccount(mAccount);
        sent.setTime(System.currentTimeMillis());
        sent.setStatus(MsgStatusEnum.success);

        Room room = mRooms.get(sent.getSessionId());
        if (room == null) {
            room = new Room();
            mRooms.put(sent.getSessionId(), room);
        }
        a_2 received = receivedCopy(sent);
        room.history.add(received);
        deliver(received, othersOf(room, mAccount));
        postEvent(mMsgStatusObservers, mAccount, sent);
        return ResultFuture.success(null);
    }

    /**
     * A custom message that the app's server sends to a room on behalf of an account, as NetEase's
     * server API does: it reaches the other members of the room.
     */
    synchronized void sendFromServer(String roomId, String account, String attachmentJson) {
        Room room = mRooms.get(roomId);
        if (room == null || mParser == null) {
            return;
        }
        a_2 message = new a_2();
        message.setSessionId(roomId);
        message.setFromAccount(account);
        message.setMsgType(MsgTypeEnum.custom);
        message.setAttachment(mParser.parse(attachmentJson));
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        message.setChatRoomMessageExtension(extensionOf(account));
        room.history.add(message);
        deliver(message, othersOf(room, account));
    }

    @Override
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId,
            MemberQueryType memberQueryType, long time, int limit) {
        Room room = mRooms.get(roomId);
        if (room == null) {
            return ResultFuture.failed(NIMClient.CODE_NOT_FOUND);
        }
        List<ChatRoomMember> members = new ArrayList<>();
        // Every member in order of entry, up to limit; the query type and time are ignored, which
        // the NetEase SDK uses to filter and page.
        for (String account : room.members) {
            if (members.size() >= limit) {
                break;
            }
            members.add(ChatRoomServerApi.userOf(account));
        }
        return ResultFuture.success(members);
    }

    @Override
    public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        Room room = mRooms.get(roomId);
        if (room == null) {
            return ResultFuture.failed(NIMClient.CODE_NOT_FOUND);
        }
        return ResultFuture.success(new ChatRoomInfo(roomId, room.members.size()));
    }

    @Override
    public synchronized InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId,
            long startTime, int limit) {
        Room room = mRooms.get(roomId);
        if (room == null) {
            return ResultFuture.failed(NIMClient.CODE_NOT_FOUND);
        }
        // The history is in sending order; keep the last `limit` messages sent before startTime.
        int end = room.history.size();
        if (startTime != 0) {
            while (end > 0 && room.history.get(end - 1).getTime() >= startTime) {
                end--;
            }
        }
        int start = Math.max(0, end - Math.max(0, limit));
        return ResultFuture.success(new ArrayList<ChatRoomMessage>(room.history.subList(start, end)));
    }

    // ChatRoomServiceObserver

    @Override
    public synchronized void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer,
            boolean register) {
        observe(mStatusObservers, observer, register);
    }

    @Override
    public synchronized void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer,
            boolean register) {
        observe(mReceiveObservers, observer, register);
    }

    @Override
    public synchronized void observeMsgStatus(Observer<ChatRoomMessage> observer,
            boolean register) {
        observe(mMsgStatusObservers, observer, register);
    }

    // Helpers; called with the lock held.

    private void leave(String roomId, Room room, String account) {
        if (room.members.remove(account)) {
            deliver(notification(roomId, account, NotificationType.ChatRoomMemberExit),
                    othersOf(room, account));
        }
    }

    private static List<String> othersOf(Room room, String account) {
        List<String> others = new ArrayList<>(room.members);
        others.remove(account);
        return others;
    }

    private static a_2 notification(String roomId, String account, NotificationType type) {
        a_2 message = new a_2();
        message.setSessionId(roomId);
        message.setFromAccount(account);
        message.setMsgType(MsgTypeEnum.notification);
        message.setAttachment(new ChatRoomNotificationAttachment(type, account));
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        return message;
    }

    /**
     * The message as a receiver gets it: a custom attachment is rebuilt from its JSON by the
     * registered parser, and the extension names the sender, by the server's name and avatar of
     * its account unless the message carries its own.
     */
    private a_2 receivedCopy(a_2 sent) {
        a_2 copy = new a_2();
        copy.setSessionId(sent.getSessionId());
        copy.setFromAccount(sent.getFromAccount());
        copy.setMsgType(sent.getMsgType());
        copy.setContent(sent.getContent());
        copy.setTime(sent.getTime());
        copy.setStatus(MsgStatusEnum.success);
        if (sent.getMsgType() == MsgTypeEnum.custom && sent.getAttachment() != null) {
            String json = sent.getAttachment().toJson(true);
            copy.setAttachment(mParser != null ? mParser.parse(json) : null);
        } else {
            copy.setAttachment(sent.getAttachment());
        }

        ChatRoomMessageExtension source = sent.getChatRoomMessageExtension();
        ChatRoomMessageExtension extension = extensionOf(sent.getFromAccount());
        if (source != null) {
            if (source.getSenderNick() != null) {
                extension.setSenderNick(source.getSenderNick());
            }
            extension.setSenderAvatar(source.getSenderAvatar());
        }
        copy.setChatRoomMessageExtension(extension);
        return copy;
    }

    /** An extension naming the account by the name and avatar that the app's server gave it. */
    private static ChatRoomMessageExtension extensionOf(String account) {
        ChatRoomMember sender = ChatRoomServerApi.userOf(account);
        ChatRoomMessageExtension extension = new ChatRoomMessageExtension();
        extension.setSenderNick(sender.getNick());
        extension.setSenderAvatar(sender.getAvatar());
        return extension;
    }

    /** Posts the message to the receive observers of each of the accounts. */
    private void deliver(a_2 message, List<String> accounts) {
        for (String account : accounts) {
            List<ChatRoomMessage> messages = new ArrayList<>();
            messages.add(message);
            postEvent(mReceiveObservers, account, messages);
        }
    }

    private <T> void observe(Map<String, List<Observer<T>>> observers, Observer<T> observer,
            boolean register) {
        if (register) {
            List<Observer<T>> list = observers.get(mAccount);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(mAccount, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            for (List<Observer<T>> list : observers.values()) {
                list.remove(observer);
            }
        }
    }

    /**
     * Posts the event to the observers of the account. They are looked up when the event is
     * delivered, so an observer registered right after the call still gets it.
     */
    private <T> void postEvent(final Map<String, List<Observer<T>>> observers,
            final String account, final T event) {
        NIMClient.post(new Runnable() {
            @Override
            public void run() {
                List<Observer<T>> targets;
                synchronized (LocalChatService.this) {
                    List<Observer<T>> list = observers.get(account);
                    targets = list != null ? new ArrayList<>(list) : new ArrayList<Observer<T>>();
                }
                for (Observer<T> observer : targets) {
                    observer.onEvent(event);
                }
            }
        });
    }
}
