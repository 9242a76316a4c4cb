/*
 * Maps a list of liked-feed video items with Gson. Each item holds id, title, thumb, media, views,
 * share and likes as strings, plus an int you_liked flag. The count is read only from the plural
 * likes key, so the singular like key leaves getLikes null. getData is null when the data key is
 * absent.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoLikesFeedResponse {
    @SerializedName("data")
    private List<VideoLikesFeedItem> data;

    public List<VideoLikesFeedItem> getData() {
        return data;
    }

    public static class VideoLikesFeedItem {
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
         * Reads only the plural key, unlike VideoFeedItem, which reads like.
         */
        @SerializedName(value = "likes")
        private String likes;
        /**
         * Primitive int, so a missing key reads as 0.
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

        public String getLikes() {
            return likes;
        }

        public int getYouLiked() {
            return youLiked;
        }

        /**
         * youLiked alone can change after parsing. This setter writes it on the item in place.
         */
        public void setYouLiked(int youLiked) {
            this.youLiked = youLiked;
        }
    }

}
