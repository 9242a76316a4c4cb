/*
 * Maps a JSON object whose "data" array lists contacts, each with a name and a phone string.
 * getData returns null when the data key is absent.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactListResponse {
    @SerializedName("data")
    private List<ContactItem> data;

    public List<ContactItem> getData() {
        return data;
    }

    public static class ContactItem {
        @SerializedName("name")
        private String name;
        /**
         * Phone stays a string as sent. No number parsing happens here.
         */
        @SerializedName("phone")
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

}
