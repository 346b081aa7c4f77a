/*
 * Joins a NetEase IM chat room and keeps a NEChatViewTask supplied with the room info, the member
 * list and the messages. setmRoomId must be called before start. start enters the room, registers
 * observers for status changes and incoming messages, pulls the history and fetches the room info.
 * Live batches go through two dispatchers. One forwards custom attachments and refreshes info and
 * members on join or exit notifications. The other wraps text and goods messages as MessageData
 * for the message list.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.briviza.mobile.showtao.model.MessageData;
import com.briviza.mobile.showtao.nim.ChatRoomManager;
import com.briviza.mobile.showtao.nim.GoodsAttachment;
import com.briviza.mobile.showtao.view.NEChatViewTask;

import java.util.List;

import me.darkeet.android.log.DebugLog;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class IMChatPresenter extends BasePresenter<NEChatViewTask> {

    /**
     * The room used by entry, the history pull and every info or member fetch below.
     */
    private String mRoomId;


    public IMChatPresenter(Context context, NEChatViewTask baseView) {
        super(context, baseView);
    }

    public void setmRoomId(String roomId) {
        mRoomId = roomId;
    }

    @Override
    public void start() {
        // Only null is rejected here; an empty string is passed on to enterChatRoom.
        if (mRoomId == null) {
            throw new IllegalArgumentException("聊天室RoomId必须不能为空");
        }
        this.initializeChatRoom();
    }

    private void initializeChatRoom() {
        ChatRoomManager.enterChatRoom(mRoomId);

        // Any status change refreshes both room info and the member list, so the view is brought
        // up to date after each change.
        ChatRoomManager.observeOnlineStatus(new Observer<ChatRoomStatusChangeData>() {
            @Override
            public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
                fetchRoomInfo();
                fetchRoomMembers();

                DebugLog.d("聊天室状态改变：" + chatRoomStatusChangeData);
            }
        });
        ChatRoomManager.receiveMessage(new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> chatRoomMessages) {
                // Both dispatchers see the same batch. A custom goods message therefore reaches
                // the view twice: once as its raw attachment and once wrapped in MessageData.
                dispatchCustomChatMessage(chatRoomMessages);
                dispatchRoomChatMessage(chatRoomMessages);
            }
        });
        // History goes only through dispatchRoomChatMessage. Its custom attachments never reach
        // updateChatCustomMsgData, and old join or exit notifications cause no refresh. The result
        // code and throwable are ignored; a null list delivers nothing.
        ChatRoomManager.pullMessageHistory(mRoomId, 0, 100, new RequestCallbackWrapper<List<ChatRoomMessage>>() {
            @Override
            public void onResult(int code, List<ChatRoomMessage> chatRoomMessages, Throwable throwable) {
                dispatchRoomChatMessage(chatRoomMessages);
            }
        });
        // Info is fetched once on entry. The member list is fetched only after a status change or
        // a join or exit notification.
        this.fetchRoomInfo();
    }

    public void fetchRoomInfo() {
        ChatRoomManager.fetchRoomInfo(mRoomId, new RequestCallbackWrapper<ChatRoomInfo>() {
            // The code and throwable are not inspected, so the view receives whatever info object
            // the callback supplies, whether or not the call succeeded.
            @Override
            public void onResult(int code, ChatRoomInfo chatRoomInfo, Throwable throwable) {
                mBaseView.updateChatRoomInfoTask(chatRoomInfo);
            }
        });
    }

    public void fetchRoomMembers() {
        ChatRoomManager.fetchRoomMembers(mRoomId, new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<ChatRoomMember> members, Throwable throwable) {
                mBaseView.updateChatRoomMembers(members);
            }
        });
    }

    /**
     * Observable.from with no scheduler emits synchronously, so the view methods run on whatever
     * thread delivers the SDK event.
     */
    private void dispatchCustomChatMessage(List<ChatRoomMessage> messages) {
        Observable.from(messages).subscribe(new Action1<ChatRoomMessage>() {
            @Override
            public void call(ChatRoomMessage roomMessage) {
                if (roomMessage.getMsgType() == MsgTypeEnum.custom) {
                    mBaseView.updateChatCustomMsgData(roomMessage.getAttachment());
                } else if (roomMessage.getMsgType() == MsgTypeEnum.notification) {
                    // The cast assumes every notification message carries a
                    // ChatRoomNotificationAttachment. Only member-in and member-exit types act;
                    // other notification types are dropped.
                    ChatRoomNotificationAttachment notificationAttachment = (ChatRoomNotificationAttachment) roomMessage.getAttachment();
                    NotificationType notificationType = notificationAttachment.getType();
                    if (notificationType == NotificationType.ChatRoomMemberIn) {
                        fetchRoomInfo();
                        fetchRoomMembers();
                        DebugLog.d("欢迎" + notificationAttachment.getOperatorNick() + "加入");
                    } else if (notificationType == NotificationType.ChatRoomMemberExit) {
                        fetchRoomInfo();
                        fetchRoomMembers();
                        DebugLog.d(notificationAttachment.getOperatorNick() + "退出聊天室");
                    }
                }
            }
        });
    }

    /**
     * Keeps text messages, plus custom messages whose attachment is a GoodsAttachment, and wraps
     * each with its type. For example, a batch of text, goods custom, other custom and
     * notification delivers two items, the text and the goods message, in their original order.
     */
    private void dispatchRoomChatMessage(List<ChatRoomMessage> list) {
        if (list != null) {
            Observable.from(list).filter(new Func1<ChatRoomMessage, Boolean>() {
                @Override
                public Boolean call(ChatRoomMessage roomMessage) {
                    MsgTypeEnum typeEnum = roomMessage.getMsgType();
                    return typeEnum == MsgTypeEnum.text || typeEnum == MsgTypeEnum.custom;
                }
            }).filter(new Func1<ChatRoomMessage, Boolean>() {
                @Override
                public Boolean call(ChatRoomMessage roomMessage) {
                    MsgTypeEnum typeEnum = roomMessage.getMsgType();
                    if (typeEnum == MsgTypeEnum.custom) {
                        MsgAttachment attachment = roomMessage.getAttachment();
                        return attachment instanceof GoodsAttachment;
                    }
                    return true;
                }
            }).map(new Func1<ChatRoomMessage, MessageData>() {
                @Override
                public MessageData call(ChatRoomMessage roomMessage) {
                    return new MessageData(roomMessage.getMsgType(), roomMessage);
                }
            }).subscribe(new Action1<MessageData>() {
                @Override
                public void call(MessageData messageData) {
                    mBaseView.updateChatMessageData(messageData);
                }
            });
        }
    }
}
