/*
 * Holds one pushed message: title, content, time, id and an int new-message flag. Only the flag
 * can be changed after construction, through setNew.
 */
package com.prinenor.chachabei.beans;

/**
 * 推送消息
 */
public class MessageBean {

	private String messageTitle;// 标题
	private int isNew;// 是否新消息，1为新
	private String messageContent;// 内容
	private String messageTime;// 时间
	private String messageId;// 消息ID

	public MessageBean(String messageTitle, int isNew, String messageContent, String messageTime, String messageId) {
		this.messageTitle = messageTitle;
		this.isNew = isNew;
		this.messageContent = messageContent;
		this.messageTime = messageTime;
		this.messageId = messageId;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	/**
	 * Returns the int flag, not a boolean. MessageAdapter treats only 1 as new.
	 */
	public int isNew() {
		return isNew;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getMessageTime() {
		return messageTime;
	}

	public void setNew(int isNew) {
		this.isNew = isNew;
	}
}
