/*
 * Maps a video feed list with Gson. Each item holds id, title, thumb, media, views, share and like
 * as strings, plus an int liked flag. The field set matches VideoFeedResponse's item, apart from
 * the alternate like key.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoFeedLikedResponse {
    @SerializedName("data")
    private List<VideoFeedLikedItem> data;

    public List<VideoFeedLikedItem> getData() {
        return data;
    }

    /**
     * Reads the like count from the singular key "like", as the plain feed item does, or from
     * "likes", the key of the status items that the status feed hands to the player.
     */
    public static class VideoFeedLikedItem {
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
         * When one object carries both like and likes, Gson keeps the value of the key it reads
         * last.
         */
        @SerializedName(value = "like", alternate = {"likes"})
        private String like;
        /**
         * An int read from you_liked. An absent key gives 0.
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
         * The only setter. It changes the flag on the parsed item in place, so later reads of this
         * item see the new value.
         */
        public void setYouLiked(int youLiked) {
            this.youLiked = youLiked;
        }
    }

}
