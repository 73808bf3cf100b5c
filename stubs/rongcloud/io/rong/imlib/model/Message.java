package io.rong.imlib.model;

/** Stand-in for RongCloud IMLib's message (not served here): a text sent into a conversation. */
public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    /**
     * The content is plain text here, whereas RongCloud's Message carries a MessageContent object
     * such as a TextMessage.
     */
    private final String content;
    private int messageId;
    private long sentTime;
    private String senderUserId;

    public Message(Conversation.ConversationType conversationType, String targetId, String content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getContent() {
        return content;
    }

    /** 0 until it is sent. */
    public int getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    /** Called by RongIMClient.sendMessage. */
    public void markSent(int messageId, long sentTime, String senderUserId) {
        this.messageId = messageId;
        this.sentTime = sentTime;
        this.senderUserId = senderUserId;
    }
}
