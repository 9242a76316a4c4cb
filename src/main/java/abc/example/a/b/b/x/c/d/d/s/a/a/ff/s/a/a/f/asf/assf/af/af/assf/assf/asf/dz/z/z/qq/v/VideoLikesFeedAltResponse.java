/*
 * Maps a list of video items with Gson. Each item carries id, title, thumb, media, views, share
 * and likes strings and an int you_liked flag. The like count comes only from the plural likes
 * key, so an object sending like leaves getLikes null. The shape matches VideoLikesFeedResponse
 * field for field.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoLikesFeedAltResponse {
    @SerializedName("data")
    private List<VideoLikesFeedAltItem> data;

    public List<VideoLikesFeedAltItem> getData() {
        return data;
    }

    public static class VideoLikesFeedAltItem {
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
         * Plural key only. No alternate key is accepted, unlike the item in
         * VideoFeedLikedResponse.
         */
        @SerializedName(value = "likes")
        private String likes;
        /**
         * An absent you_liked gives 0, since the field is primitive.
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
         * The only setter. It updates the flag on the parsed item in place.
         */
        public void setYouLiked(int youLiked) {
            this.youLiked = youLiked;
        }
    }
}
