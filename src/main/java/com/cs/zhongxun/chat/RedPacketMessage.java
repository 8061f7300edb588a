/*
 * A chat message type for the Rong IM library that carries four string fields: content, packetId,
 * messagestatus and type. It is a MessageContent registered under the tag "App:SimpleMsg". The
 * library moves it in two forms. encode and the byte[] constructor turn it into UTF-8 JSON and
 * back. writeToParcel and the Parcel constructor write and read the same fields in a fixed order.
 */
package com.cs.zhongxun.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ISCOUNTED tells the library to store messages with this tag and count them as unread.
 */
@MessageTag(value = "App:SimpleMsg", flag = MessageTag.ISCOUNTED)
public class RedPacketMessage extends MessageContent {

    private String content;
    private String packetId;
    private String messagestatus;

    public String getMessagestatus() {
        return messagestatus;
    }

    public void setMessagestatus(String messagestatus) {
        this.messagestatus = messagestatus;
    }

    private String type;

    public RedPacketMessage(String content,String packetId,String type) {
        this.content=content;
        this.packetId=packetId;
        this.type=type;
    }

    /**
     * Factory matching the three-argument constructor; messagestatus stays null until
     * setMessagestatus is called.
     */
    public static RedPacketMessage obtain(String content,String packetId,String type) {

        return new RedPacketMessage(content,packetId,type);
    }

    @Override
    public byte[] encode() {

        // With Android's JSONObject, put with a null value removes the key, so null fields are
        // left out of the JSON.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("content", content);
            jsonObj.put("packetId", packetId);
            jsonObj.put("messagestatus",messagestatus);
            jsonObj.put("type",type);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding throws, and callers then get null instead of bytes.
        return null;
    }

    /**
     * Fields missing from the JSON decode differently: packetId, messagestatus and type become ""
     * through optString, while content keeps null because of the has check. Example: a message
     * sent with packetId null arrives with packetId "". If the JSON does not parse, all fields
     * stay null.
     */
    public RedPacketMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
            packetId = jsonObj.optString("packetId");
            messagestatus=jsonObj.optString("messagestatus");
            type=jsonObj.optString("type");
        } catch (JSONException e) {
        }
    }

    /**
     * Reads must follow the exact order used in writeToParcel, because Parcel values have no keys
     * and any change in order swaps fields.
     */
    public RedPacketMessage(Parcel in) {
        //这里可继续增加你消息的属性
        content = ParcelUtils.readFromParcel(in);
        packetId = ParcelUtils.readFromParcel(in);
        messagestatus=ParcelUtils.readFromParcel(in);
        type=ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //这里可继续增加你消息的属性
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, packetId);
        ParcelUtils.writeToParcel(dest,messagestatus);
        ParcelUtils.writeToParcel(dest,type);

    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel, and it delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<RedPacketMessage> CREATOR = new Parcelable.Creator<RedPacketMessage>() {

        @Override
        public RedPacketMessage createFromParcel(Parcel source) {
            return new RedPacketMessage(source);
        }

        @Override
        public RedPacketMessage[] newArray(int size) {
            return new RedPacketMessage[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

}
