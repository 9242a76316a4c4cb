/*
 * Gson fills this from a JSON reply whose data array becomes Items. Each field is kept as a
 * String, with no parsing or checks.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The withdraw history (request 100012 with type "2"). The list is null, not empty, if "data" is
 * missing.
 */
public class TransactionResponse {
    @SerializedName("data")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        @SerializedName("amount")
        private String amount;
        /**
         * Kept as a String with no date parsing here, so callers format it themselves.
         */
        @SerializedName("created_date")
        private String date;
        /**
         * "0" pending, "1" paid, "2" failed.
         */
        @SerializedName("status")
        private String status;
        /**
         * "1" Paytm, "2" PayPal, "3" Bitcoin.
         */
        @SerializedName("method")
        private String method;
        @SerializedName("account")
        private String account;

        /**
         * Getters return the fields as Gson set them; a key missing from the object leaves its
         * field null.
         */
        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public String getMethod() {
            return method;
        }

        public String getAccount() {
            return account;
        }
    }
}
