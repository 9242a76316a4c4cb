/*
 * Maps a user reply whose data object carries an id, an email, a phone, a name and a sign-up flag.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

public class UserResponse {
    @SerializedName("data")
    private UserData data;

    public UserData getData() {
        // Null when the reply has no data object.
        return data;
    }

    public static class UserData {
        @SerializedName("user_id")
        private int userId;
        @SerializedName("email")
        private String email;
        @SerializedName("phone")
        private String phone;
        @SerializedName("name")
        private String name;
        /**
         * The sign-up flag is read as an int, not a boolean. A missing key gives 0, as a missing
         * user_id does.
         */
        @SerializedName("is_signup")
        private int isSignup;

        public int getUserId() {
            return userId;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public int getIsSignup() {
            return isSignup;
        }
    }
}
