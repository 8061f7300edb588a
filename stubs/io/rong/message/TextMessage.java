// Stand-in for the Rong Cloud IM library: the plain text message content ("RC:TxtMsg"),
// encoded as UTF-8 JSON {"content":..,"extra":..}.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.content = text;
        return m;
    }

    private TextMessage() {
    }

    /**
     * Reads only "content" and "extra", and encode writes only those; the library's TextMessage
     * also carries the attached sender user info and mention info in this JSON, which are dropped
     * here.
     */
    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            content = json.optString("content", null);
            extra = json.has("extra") ? json.optString("extra") : null;
        } catch (JSONException e) {
            content = null;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            if (extra != null) {
                json.put("extra", extra);
            }
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "TextMessage{content='" + content + "', extra='" + extra + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            TextMessage m = new TextMessage();
            m.content = ParcelUtils.readFromParcel(source);
            m.extra = ParcelUtils.readFromParcel(source);
            return m;
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
