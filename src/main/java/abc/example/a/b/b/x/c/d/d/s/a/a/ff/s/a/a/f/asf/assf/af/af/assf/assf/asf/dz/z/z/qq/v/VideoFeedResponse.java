/*
 * Maps a video feed with Gson. "data" lists items whose id, title, thumb, media, views, share and
 * like fields are strings and whose you_liked flag is an int. The like count comes only from the
 * singular like key, so an object that sends likes leaves it null. getData is null when the data
 * key is missing.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoFeedResponse {
    @SerializedName("data")
    private List<VideoFeedItem> data;

    public List<VideoFeedItem> getData() {
        return data;
    }

    public static class VideoFeedItem {
        @SerializedName(value = "id")
        private String id;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "thumb")
        private String thumb;
        @SerializedName(value = "media")
        private String media;
        @SerializedName(value = "views")
        private String views;
        @SerializedName(value = "share")
        private String share;
        /**
         * Only the singular key is read here. An item keyed likes leaves this field null.
         */
        @SerializedName(value = "like")
        private String like;
        /**
         * Primitive, so a missing you_liked reads as 0.
         */
        @SerializedName(value = "you_liked")
        private int youLiked;


        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMedia() {
            return media;
        }

        public String getViews() {
            return views;
        }

        public String getShare() {
            return share;
        }

        public String getLike() {
            return like;
        }

        public int getYouLiked() {
            return youLiked;
        }

        /**
         * youLiked is the one field with a setter, so it alone can change after parsing.
         */
        public void setYouLiked(int youLiked) {
            this.youLiked = youLiked;
        }
    }

}
