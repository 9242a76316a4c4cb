/*
 * Maps a JSON object whose "data" array holds entries with a title, an amount and a created date,
 * all kept as strings, through Gson's SerializedName keys.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmountListResponse {
    @SerializedName("data")
    private List<AmountItem> data;

    public List<AmountItem> getData() {
        return data;
    }

    public static class AmountItem {
        @SerializedName("title")
        private String title;
        @SerializedName("amount")
        private String amount;
        /**
         * Gson reads the snake_case key created_date into this field. A missing key leaves it
         * null.
         */
        @SerializedName("created_date")
        private String createdDate;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }

}
