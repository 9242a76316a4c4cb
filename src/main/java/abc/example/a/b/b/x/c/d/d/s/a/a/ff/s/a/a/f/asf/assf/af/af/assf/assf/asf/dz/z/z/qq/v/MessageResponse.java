/*
 * Maps a reply carrying a status and a message, plus an optional nested "data" object with type,
 * ads and msg strings. The outer msg and the nested msg come from different JSON levels and are
 * read separately.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply has no data object, so callers check it before using its getters.
     */
    @SerializedName("data")
    private AdMessageData data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public AdMessageData getData() {
        return data;
    }

    public static class AdMessageData {
        @SerializedName("type")
        private String type;
        @SerializedName("ads")
        private String ads;
        @SerializedName("msg")
        private String msg;

        public String getType() {
            return type;
        }

        public String getAds() {
            return ads;
        }

        public String getMsg() {
            return msg;
        }
    }
}
