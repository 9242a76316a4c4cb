/*
 * Gson target for the status categories: the top-level "data" array becomes CategoryStatus entries
 * with an id and a name, both kept as strings.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The status categories (request 100026); CategoryStatusFragment also caches this JSON.
 */
public class CategoryStatusResponse {
    @SerializedName("data")
    private List<CategoryStatus> categories;

    /**
     * Returns null when the JSON lacks "data"; Gson leaves missing fields unset.
     */
    public List<CategoryStatus> getCategories() {
        return categories;
    }

    public static class CategoryStatus {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
