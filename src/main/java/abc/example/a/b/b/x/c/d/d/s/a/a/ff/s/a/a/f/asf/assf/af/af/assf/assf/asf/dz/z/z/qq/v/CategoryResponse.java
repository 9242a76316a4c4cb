/*
 * Gson target for the category list: the top-level "data" array becomes Category objects holding
 * each entry's id and name.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The video categories of the bundled asset category.json.
 */
public class CategoryResponse {
    @SerializedName("data")
    private List<Category> categories;

    /**
     * Null when the JSON has no "data" key, since Gson leaves absent fields unset.
     */
    public List<Category> getCategories() {
        return categories;
    }

    public static class Category {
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
