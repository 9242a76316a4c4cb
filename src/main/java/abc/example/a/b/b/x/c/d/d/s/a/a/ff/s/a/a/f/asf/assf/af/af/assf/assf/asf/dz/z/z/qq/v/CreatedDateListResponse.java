/*
 * Maps a JSON object whose "data" array holds dated text entries. Each entry's text and
 * created_date keys fill string fields.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatedDateListResponse {
    @SerializedName("data")
    private List<DatedTextItem> data;

    public List<DatedTextItem> getData() {
        return data;
    }

    public static class DatedTextItem {
        @SerializedName("text")
        private String text;
        /**
         * The date is kept as the raw string from created_date and is not parsed here.
         */
        @SerializedName("created_date")
        private String createdDate;

        public String getText() {
            return text;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }

}
